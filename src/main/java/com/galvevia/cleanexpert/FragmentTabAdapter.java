package com.galvevia.cleanexpert;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pager adapter over FragmentPagerItems; each page's fragment is built when first shown.
 */
public class FragmentTabAdapter extends FragmentPagerAdapter {
    public final FragmentPagerItems pages;

    public FragmentTabAdapter(FragmentManager manager, FragmentPagerItems pages) {
        super(manager);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.context);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }
}
