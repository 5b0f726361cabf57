package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.ArrayList;

/**
 * The pages of a tab pager, with the context their fragments are built in.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {
    public final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }
}
