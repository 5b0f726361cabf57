package adstub;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared part of the ad SDK stand-ins (ad services are not rebuilt): the plain ad they answer
 * with, one solid rounded shape showing the placement id, and posting of SDK callbacks to the
 * main thread.
 */
public final class PlainAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlainAd() {
    }

    /** Runs an SDK callback on the main thread, after the current call returns. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        MAIN.postDelayed(callback, delayMillis);
    }

    public static void cancel(Runnable callback) {
        MAIN.removeCallbacks(callback);
    }

    /** Styles a TextView as the plain ad of a placement. */
    public static <T extends TextView> T style(T view, String placementId) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        shape.setCornerRadius(12 * view.getResources().getDisplayMetrics().density);
        view.setBackground(shape);
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (100 * view.getResources().getDisplayMetrics().density));
        view.setText(String.valueOf(placementId));
        return view;
    }

    /** A new plain ad view for a placement. */
    public static TextView view(Context context, String placementId) {
        TextView view = style(new TextView(context), placementId);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
