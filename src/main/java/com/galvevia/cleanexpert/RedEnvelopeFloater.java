/*
 * Shows a banner overlay at the top of the screen for a source package and message, then records
 * it. showFloatingWindow inflates the banner, wires its close button to FloatingCloseListener with
 * the supplied PendingIntent, adds the banner through WindowManager and appends a RedEnvelopeItem
 * to the JSON list stored under red_envelope_list. A single lazily created instance is shared
 * through getInstance.
 */
package com.galvevia.cleanexpert;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RedEnvelopeFloater {
    public static RedEnvelopeFloater instance;
    public WindowManager windowManager;
    public Context appContext;

    /**
     * Only the application context is kept, so the shared instance does not hold on to whichever
     * Activity or service created it first.
     */
    public RedEnvelopeFloater(Context context) {
        // 初始化并获取 WindowManager
        this.appContext = context.getApplicationContext();
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static RedEnvelopeFloater getInstance(Context context) {
        if (instance == null) {
            synchronized (RedEnvelopeFloater.class) {
                if (instance == null) {
                    instance = new RedEnvelopeFloater(context);
                }
            }
        }
        return instance;
    }

    public void showFloatingWindow(
            String packageName,
            String content,
            PendingIntent pendingIntent
    ) {
        LayoutInflater inflater = LayoutInflater.from(appContext);
        View floatingView = inflater.inflate(2131493075, null, false);
        floatingView.findViewById(R.id.close).setOnClickListener(new FloatingCloseListener(this, floatingView, pendingIntent));
        TextView title = floatingView.findViewById(2131297133);
        // packageName must be non-null. Only two package names get a formatted title; any other
        // keeps the layout's own text.
        if (packageName.equals("com.tencent.mobileqq")) {
            String textTitle = appContext.getString(2131820813, "QQ");
            title.setText(textTitle);
        } else if (packageName.equals("com.tencent.mm")) {
            String textTitle = appContext.getString(2131820813, "微信");
            title.setText(textTitle);
        }

        int flags;
        int type;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Height is 82dp converted to pixels; width keeps the LayoutParams default, which matches
        // the parent.
        params.height = DeviceUtil.dipToPxGlobal(82.0F);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else type = WindowManager.LayoutParams.TYPE_PHONE;
        // The banner is not focusable and not touch-modal, so it takes no key input and touches
        // outside it pass to the window below.
        flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        int gravity = Gravity.TOP;

        params.type = type;
        params.flags = flags;
        params.gravity = gravity;
        params.format = PixelFormat.RGBA_8888;

        if (windowManager != null) {
            windowManager.addView(floatingView, params);
        }

        // The whole history is read, appended to and written back. A missing list starts empty,
        // and the item is stored even when no WindowManager was available to show the banner.
        List<RedEnvelopeItem> redEnvelopes = DeviceUtil.getRedEnvelopes();
        if (redEnvelopes == null) {
            redEnvelopes = new ArrayList<>();
        }
        long time = System.currentTimeMillis();
        RedEnvelopeItem item = new RedEnvelopeItem();
        item.timestamp = time;
        item.message = content;
        item.packageName = packageName;
        redEnvelopes.add(item);
        DeviceUtil.putStringPref("red_envelope_list", new Gson().toJson(redEnvelopes));
    }
}
