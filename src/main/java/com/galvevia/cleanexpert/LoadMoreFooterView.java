package com.galvevia.cleanexpert;

import android.content.Context;
import android.widget.TextView;

/**
 * Footer of the news list; state 1 (a load-more has answered) hides it.
 */
public class LoadMoreFooterView extends TextView {

    public LoadMoreFooterView(Context context) {
        super(context);
    }

    /**
     * Any state other than 1 shows the footer again.
     */
    public void setState(int state) {
        setVisibility(state == 1 ? GONE : VISIBLE);
    }
}
