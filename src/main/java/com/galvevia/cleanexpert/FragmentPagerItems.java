package com.galvevia.cleanexpert;

import android.content.Context;

/**
 * The pages of a tab pager (SmartTabLayout utils).
 */
public class FragmentPagerItems extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems {

    public FragmentPagerItems(Context context) {
        super(context);
    }
}
