/*
 * Maps pager positions to the four main pages through the TabConfig indices. Position 0 is always
 * home. Each page is created once and cached in a field, and MainTabsFragment reads those fields.
 * The tab count is the size of TabConfig.tabTitles.
 */
package com.galvevia.cleanexpert;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public HomeFragment homeFragment;
    public MediaFragment videoFragment;
    public NewsTabsFragment newsFragment;
    public MineFragment mineFragment;

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            return homeFragment;
        } else if (position == TabConfig.videoTabIndex) {
            if (videoFragment == null) {
                videoFragment = new MediaFragment();
            }
            return videoFragment;
        } else if (position == TabConfig.newsTabIndex) {
            if (newsFragment == null) {
                newsFragment = new NewsTabsFragment();
            }
            return newsFragment;
        } else if (position == TabConfig.mineTabIndex) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
            }
            return mineFragment;
        }
        return null;
    }

    @Override
    public int getCount() {
        return TabConfig.tabTitles.size();
    }
}
