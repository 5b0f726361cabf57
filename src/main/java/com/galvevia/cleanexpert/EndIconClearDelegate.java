/*
 * An icon delegate whose initialize passes null to the layout's o and g and clears the image
 * drawable of its rr view.
 */
package com.galvevia.cleanexpert;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public class EndIconClearDelegate extends IconDelegate {
    public EndIconClearDelegate(@NonNull TextInputLayout paramTextInputLayout) {
        super(paramTextInputLayout);
    }
    @Override
    public void initialize() {
        textInputLayout.o(null);
        textInputLayout.rr.setImageDrawable(null);
        textInputLayout.g(null);
    }
}
