/*
 * A click handler that finishes the given WebActivity, whichever view was clicked; it holds the
 * activity for as long as the listener is referenced.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.WebActivity;

public final class WebActivityCloseListener implements View.OnClickListener {
    public final WebActivity activity;

    @Override
    public final void onClick(View iv) {
        activity.finish();
    }

    public WebActivityCloseListener(WebActivity webActivity) {
        this.activity = webActivity;
    }
}
