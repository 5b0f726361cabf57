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
        dialog.countdownHandler.removeMessages(0);
        dialog.titleText.setText(R.string.auto_opt_done);
        if (dialog.optimizedAnimation != null) {
            dialog.animationView.y = null;
            dialog.animationView.b(dialog.optimizedAnimation);
            dialog.animationView.f_3 = 1;
            dialog.animationView.j();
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
