package com.galvevia.cleanexpert;

import androidx.fragment.app.FragmentManager;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

/**
 * Pager adapter over FragmentPagerItems (SmartTabLayout utils).
 */
public class FragmentTabAdapter extends FragmentPagerItemAdapter {

    public FragmentTabAdapter(FragmentManager manager, FragmentPagerItems pages) {
        super(manager, pages);
    }
}
