package com.galvevia.cleanexpert.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.galvevia.cleanexpert.AdHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.AutoOptimizeCleanAnimCallback;
import com.galvevia.cleanexpert.AutoOptimizeDialogListener;
import com.galvevia.cleanexpert.AutoOptimizeManager;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SinglePixelStarter;

/**
 * The "一键优化" dialog, an activity so that it can show over other apps: the cleaning animation
 * plays twice while the memory figure counts down every 500 ms, then the "optimized" animation
 * plays. A tap outside closes it.
 */
public class AutoOptimizeDialog extends AppCompatActivity {
    /** The lowest figure the count-down reaches. */
    public static final int MIN_COUNTDOWN = 10;

    public SVGAVideoEntity cleaningAnimation;
    public SVGAVideoEntity optimizedAnimation;
    public int countdown;
    public TextView countdownText;
    public TextView titleText;
    public SVGAImageView animationView;
    /**
     * Runs on the main looper. Each message lowers the figure by one and posts the next in 500 ms
     * until MIN_COUNTDOWN is reached, e.g. from 20 it stops after ten steps, five seconds.
     */
    public Handler countdownHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (countdown > MIN_COUNTDOWN) {
                countdown--;
                countdownText.setText(getString(R.string.auto_opt, countdown));
                countdownHandler.sendEmptyMessageDelayed(0, 500);
            }
            return true;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_auto_optimize);
        // A touch outside the window finishes the activity, which is how this dialog is dismissed.
        setFinishOnTouchOutside(true);
        countdownText = findViewById(R.id.auto_opt_countdown);
        titleText = findViewById(R.id.auto_opt_title);
        animationView = findViewById(R.id.auto_opt_svga);
        // The "optimized" animation is asked for first, so it is there when the cleaning ends.
        SVGAParser.sharedInstance.loadAsset("ss.svga", new AutoOptimizeDialogListener(this));
        SVGAParser.sharedInstance.loadAsset("scaning.svga", new AutoOptimizeCleanAnimCallback(this));
        AdHelper.createAdLoader(this, 600029, new SinglePixelStarter(AutoOptimizeManager.getInstance(), this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending count-down messages are dropped so the handler never writes to the views of a
        // destroyed activity.
        countdownHandler.removeCallbacksAndMessages(null);
        animationView.stopAnimation();
    }
}
