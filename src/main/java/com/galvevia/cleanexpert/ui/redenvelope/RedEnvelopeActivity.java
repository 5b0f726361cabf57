/*
 * Runs the red envelope assistant's main screen: a switch, a help link, a record count, and a
 * loading icon that is hidden once auto start is enabled or confirmed. Click handling lives in
 * separate listener classes that receive this activity. Each onResume refreshes the count from the
 * stored records and the switch from the red_envelope_open preference. Permission pages report
 * back through onActivityResult, where an overlay grant leads to enableRedEnvelope. An auto-start
 * result there either hides the loading icon or offers the auto-start dialog.
 */
package com.galvevia.cleanexpert.ui.redenvelope;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.galvevia.cleanexpert.AutoStartConfirmListener;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.CardClickListener;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.DetailsClickListener;
import com.galvevia.cleanexpert.DialogDismissListener;
import com.galvevia.cleanexpert.DialogFactory;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.IconClickListener;
import com.galvevia.cleanexpert.PermissionHelper;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.RedEnvelopeItem;
import com.galvevia.cleanexpert.RedEnvelopeSwitchListener;
import com.galvevia.cleanexpert.RedSettingEntryListener;

import java.util.List;
import java.util.Objects;

/**
 * 红包助手主页面
 */
public class RedEnvelopeActivity extends BaseActivity {

    /**
     * Count shown when DeviceUtil.getRedEnvelopes returns null.
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView img_back;
    public TextView text_details;
    public TextView tv_open_number;
    public TextView tv_open_number_text;
    public SwitchCompat red_open_switch;
    public TextView red_open_help;
    public View loadingIcon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_envelope;
    }

    @Override
    public void initViews() {
        img_back = findViewById(R.id.img_back);
        text_details = findViewById(R.id.text_details);
        img_back.setOnClickListener(new IconClickListener(this));
        text_details.setOnClickListener(new DetailsClickListener(this));
        tv_open_number = findViewById(R.id.tv_open_number);
        tv_open_number_text = findViewById(R.id.tv_open_number_text);
        red_open_switch = findViewById(R.id.red_open_switch);
        red_open_help = findViewById(R.id.red_open_help);
        red_open_switch.setOnClickListener(new RedEnvelopeSwitchListener(this));
        loadingIcon = findViewById(R.id.loading_icon);
        // Auto start counts as done when PermissionHelper detects it or when key_auto_start was
        // stored as true.
        if (PermissionHelper.getInstance().isAutoStartEnabled(this) || DeviceUtil.getBooleanPref("key_auto_start", false))
            loadingIcon.setVisibility(View.GONE);
        loadingIcon.setOnClickListener(new CardClickListener(this));
        red_open_help.setOnClickListener(new RedSettingEntryListener(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();


        // The records are fetched twice, and both texts show the same size. With three records,
        // tv_open_number shows 3 and red_number_desc_text is formatted with 3.
        List<RedEnvelopeItem> records = DeviceUtil.getRedEnvelopes();
        tv_open_number.setText(String.valueOf(records == null ? DEFAULT_VALUE : records.size()));
        List<RedEnvelopeItem> records1 = DeviceUtil.getRedEnvelopes();
        tv_open_number_text.setText(getString(R.string.red_number_desc_text,
                records1 == null ? DEFAULT_VALUE : records1.size()));

        // enableRedEnvelope is the only place in this class that writes this preference, and it
        // writes true.
        boolean isOpen = DeviceUtil.getBooleanPref("red_envelope_open", false);
        red_open_switch.setChecked(isOpen);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // For request 20, the assistant is enabled right away when overlay permission is granted;
        // without it, the floating window guide is opened.
        if (requestCode == 20) {
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.canDrawOverlays(this)) {
                enableRedEnvelope();
            } else {
                PermissionHelper.getInstance().guideFloatingWindow(this);

            }
            return;
        }
        // Request 9 enables the assistant only when overlay permission is now granted, and opens
        // no further guide.
        if (requestCode == 9) {
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.canDrawOverlays(this)) {
                enableRedEnvelope();
            }
            return;
        }

        // Request 12 repeats the check from initViews. On failure, a new auto-start dialog is
        // built each time; DialogDismissListener closes it and AutoStartConfirmListener confirms
        // it.
        if (requestCode == 12) {
            if (PermissionHelper.getInstance().isAutoStartEnabled(this) || DeviceUtil.getBooleanPref("key_auto_start", false)) {
                loadingIcon.setVisibility(View.GONE);
                DeviceUtil.reportEventById(100042,
                        "\u7ea2\u5305\u52a9\u624b-\u5b8c\u6210\u201c\u5f00\u542f\u201d\u81ea\u542f\u52a8\u6743\u9650\u6b21\u6570");
            } else {
                Dialog autoStartDialog = DialogFactory.getInstance().createDialog(this, R.layout.protection_auto_startup_dialog);
                autoStartDialog.findViewById(R.id.dialog_got_it).setOnClickListener(new DialogDismissListener(autoStartDialog));
                autoStartDialog.findViewById(R.id.dialog_ok).setOnClickListener(new AutoStartConfirmListener(this,autoStartDialog));
                autoStartDialog.show();
            }
        }
    }


    /**
     * Reports the grant, stores KEY_FLOATING_WINDOW and asks FloatWindowManager to schedule its
     * check. Only then does it mark the assistant open, so the next onResume shows the switch
     * checked.
     */
    public final void enableRedEnvelope() {
        DeviceUtil.reportEventById(100040,
                "\u7ea2\u5305\u52a9\u624b-\u70b9\u51fb\u201c\u5f00\u5173\u201d\uff0c\u6388\u6743\u6210\u529f\u6b21\u6570");
        DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW", true);
        FloatWindowManager.getInstance().scheduleCheck();
        DeviceUtil.putBooleanPref("red_envelope_open", true);
    }


}
