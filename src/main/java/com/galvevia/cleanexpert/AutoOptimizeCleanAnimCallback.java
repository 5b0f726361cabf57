package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.dialog.AutoOptimizeDialog;

/**
 * 自动清理回调
 *
 */
public class AutoOptimizeCleanAnimCallback implements SVGAParser.ParseCompletion {

    public final AutoOptimizeDialog dialog;

    public AutoOptimizeCleanAnimCallback(AutoOptimizeDialog autoOptimizeDialog) {
        this.dialog = autoOptimizeDialog;
    }

    @Override
    public void onLoaded(SVGAVideoEntity cleanStateHolder) {
        dialog.cleaningAnimation = cleanStateHolder;
        // The usage is multiplied by 100 and truncated; for example, a usage of 0.734 gives 73.
        dialog.countdown = (int) (ActivityTracker.getMemoryUsage(CleanMasterApp.instance) * 100);
        dialog.countdownText.setText(dialog.getString(R.string.auto_opt, dialog.countdown));
        // The first count-down tick arrives 500 ms later and is handled by the dialog's handler.
        dialog.countdownHandler.sendEmptyMessageDelayed(0, 500);
        dialog.titleText.setText(dialog.getString(R.string.one_click_optimize));
        dialog.animationView.setVideoItem(dialog.cleaningAnimation);
        dialog.animationView.loops = 2;
        dialog.animationView.startAnimation();
        // Set after startAnimation; when both loops finish, this listener swaps in the optimized
        // animation.
        dialog.animationView.callback = new AutoOptimizeAnimListener(dialog);
    }

    @Override
    public void onError() {

    }
}
