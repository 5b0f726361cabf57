package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on a cell's mask toggles the cell's checkbox as if it were tapped.
 */
public final class MaskClickListener implements View.OnClickListener {
    public final CheckBox checkBox;

    public MaskClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View v) {
        // performClick runs the checkbox's own toggle and click listener, the same path as a real
        // tap.
        checkBox.performClick();
    }
}
