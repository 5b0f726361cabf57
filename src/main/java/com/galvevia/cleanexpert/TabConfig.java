/*
 * Static tab layout shared by MainTabsFragment, which rewrites it in lazyLoad, and
 * TabPagerAdapter, which reads it.
 */
package com.galvevia.cleanexpert;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabConfig {
    public static List<String> tabTitles = new ArrayList<>();
    public static List<Class<? extends Fragment>> fragmentClasses;
    public static int mineTabIndex = 3;
    public static int newsTabIndex = 1;
    public static int videoTabIndex = 2;
}
