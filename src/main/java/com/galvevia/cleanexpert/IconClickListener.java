/*
 * Click handler that only finishes the given RedEnvelopeActivity, closing that screen without
 * reporting an event or saving state.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

public final class IconClickListener implements View.OnClickListener {

    public final RedEnvelopeActivity activity;

    public IconClickListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
