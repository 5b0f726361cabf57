/*
 * Receives the result of an SVGA parse and, on success, stores the parsed animation on the dialog
 * it was built with; a parse error does nothing, leaving that field as it was.
 */
package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.dialog.AutoOptimizeDialog;

public class AutoOptimizeDialogListener implements SVGAParser.ParseCompletion {
    public final AutoOptimizeDialog dialog;

    public AutoOptimizeDialogListener(AutoOptimizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError() { }

    @Override
    public void onLoaded(SVGAVideoEntity input) {
        dialog.optimizedAnimation = input;
    }
}
