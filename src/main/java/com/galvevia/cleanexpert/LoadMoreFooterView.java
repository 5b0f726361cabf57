package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of the news list: 0 loading, 1 done (hidden), 2 nothing more.
 */
public class LoadMoreFooterView extends TextView {
    public int state;

    public LoadMoreFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
    }

    public void setState(int state) {
        this.state = state;
        setVisibility(state == 1 ? GONE : VISIBLE);
        setText(state == 0 ? "正在加载…" : "没有更多了");
    }
}
