package com.galvevia.cleanexpert;

import android.os.Bundle;

/**
 * A SmartTabLayout pager page built by class name, as the tab screens create them.
 */
public class FragmentPagerItem extends com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem {

    public FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        super(title, width, className, args);
    }
}
