/*
 * Click handler that only finishes the given RedDetailsActivity, closing that screen without
 * saving state or reporting any event.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedDetailsActivity;

public final class BackClickListener implements View.OnClickListener {
    public final RedDetailsActivity activity;

    public BackClickListener(RedDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
