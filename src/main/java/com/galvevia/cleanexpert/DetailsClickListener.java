/*
 * Click handler that builds an explicit Intent for RedDetailsActivity, with the
 * RedEnvelopeActivity itself as context, and hands it to that activity's openActivity rather than
 * calling startActivity directly.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedDetailsActivity;
import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

public final class DetailsClickListener implements View.OnClickListener {
    public final RedEnvelopeActivity activity;

    public DetailsClickListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.openActivity(new Intent(this.activity, RedDetailsActivity.class));
    }
}
