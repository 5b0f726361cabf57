package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGACallback;
import com.galvevia.cleanexpert.dialog.AutoOptimizeDialog;

/**
 * End of the optimize dialog's cleaning animation: the memory count-down stops and the dialog
 * plays its "optimized" animation once.
 */
public class AutoOptimizeAnimListener implements SVGACallback {
    public final AutoOptimizeDialog dialog;

    public AutoOptimizeAnimListener(AutoOptimizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFinished() {
        // Cancels the pending count-down tick (message 0), so the memory figure stops changing
        // once cleaning ends.
        dialog.countdownHandler.removeMessages(0);
        dialog.titleText.setText(R.string.auto_opt_done);
        if (dialog.optimizedAnimation != null) {
            // The callback is cleared first so that the end of the single-loop animation does not
            // run this listener again.
            dialog.animationView.callback = null;
            dialog.animationView.setVideoItem(dialog.optimizedAnimation);
            dialog.animationView.loops = 1;
            dialog.animationView.startAnimation();
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
