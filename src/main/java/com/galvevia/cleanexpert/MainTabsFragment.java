/*
 * Builds the bottom tab bar. lazyLoad fills the shared TabConfig titles, fragment classes and tab
 * indices, and the indices depend on whether the experiment is on. It does this before creating
 * TabPagerAdapter, whose getCount and getItem read them. It then binds the TabLayout, gives each
 * tab a custom view, and on page change reports an event and refreshes the mine tab's header from
 * CleanStatsManager. onActivityResult forwards results to the home page held by the adapter.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class MainTabsFragment extends BaseFragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.main_tabs_fragment;
    }

    @Override
    public void initView() {
        viewPager = rootView.findViewById(R.id.view_pager);
        tabLayout = rootView.findViewById(R.id.tab_layout);
    }

    @Override
    public void lazyLoad() {
        // Cleared first so running lazyLoad again does not append the titles twice.
        TabConfig.tabTitles.clear();
        TabConfig.tabTitles.addAll(Arrays.asList(CleanMasterApp.instance.getResources().getStringArray(R.array.main_tab)));
        // Classes are added in tab order: Home, then News when the experiment is on, then Media
        // and Mine.
        TabConfig.fragmentClasses = new ArrayList<>();
        TabConfig.fragmentClasses.add(HomeFragment.class);
        int tabOffset = 0;
        if (!ExperimentUtils.isExperimentOn()) {
            // With the experiment off, the "头条" title is removed and newsTabIndex becomes -9, a
            // value that no position can have. This gives videoTabIndex 1 and mineTabIndex 2.
            TabConfig.newsTabIndex = -9;
            // Only the first matching title is removed. The break also stops the loop before the
            // shifted indices matter.
            for (int j = 0; j < TabConfig.tabTitles.size(); ++j) {
                if ("头条".equals(TabConfig.tabTitles.get(j))) {
                    TabConfig.tabTitles.remove(j);
                    break;
                }
            }
        } else {
            TabConfig.fragmentClasses.add(NewsTabsFragment.class);
            // With the experiment on, the extra tab moves the later tabs by one: videoTabIndex
            // becomes 2 and mineTabIndex becomes 3.
            tabOffset = 1;
            TabConfig.newsTabIndex = 1;
        }
        TabConfig.fragmentClasses.add(MediaFragment.class);
        TabConfig.videoTabIndex = tabOffset + 1;
        TabConfig.fragmentClasses.add(MineFragment.class);
        TabConfig.mineTabIndex = TabConfig.videoTabIndex + 1;
        // 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        pagerAdapter = new TabPagerAdapter(getFragmentManager(), 0);
        viewPager.setAdapter(pagerAdapter);
        // The limit is above the three or four tabs, so no tab page is destroyed when another is
        // selected.
        viewPager.setOffscreenPageLimit(10);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Hides the selected tab's red dot by fading it out. This relies on the custom
                // views set in the loop below.
                tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab_red_dot_rl).setAlpha(0.0f);
                // When the experiment is off, newsTabIndex is -9, so this branch never fires.
                if (position == TabConfig.newsTabIndex) {
                    DeviceUtil.reportEventById(100035, "首页-点击底部导航“头条”次数");
                } else if (position == TabConfig.mineTabIndex) {
                    DeviceUtil.reportEventById(100036, "首页-点击底部导航“我的”次数");
                } else if (position == TabConfig.videoTabIndex) {
                    DeviceUtil.reportEventById(800001, "点击进入视频Feed流界面次数");
                }
                // Pushes fresh clean stats into the mine page's adapter each time that tab is
                // chosen. The checks skip this before the page or its adapter exist.
                if (position == TabConfig.mineTabIndex && pagerAdapter.mineFragment != null && pagerAdapter.mineFragment.adapter != null) {
                    String headerText = "" + CleanStatsManager.getInstance().getCleanDay();
                    String bodyText = CleanStatsManager.getInstance().getCleanSizeText();
                    pagerAdapter.mineFragment.adapter.headerText = headerText;
                    pagerAdapter.mineFragment.adapter.bodyText = bodyText;
                    pagerAdapter.mineFragment.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (pagerAdapter.getCount() > 0) {
            // An explicit setup: the tabs are not set up again when the layout is attached later,
            // which would drop the custom views set below.
            tabLayout.setupWithViewPager(viewPager, true);
            for (int i = 0; i < tabLayout.getTabCount(); ++i) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    View tabView = View.inflate(getActivity(), R.layout.navigation_tab_view, null);
                    ImageView tabIcon = tabView.findViewById(R.id.image_view);
                    TextView tabTitle = tabView.findViewById(R.id.tab_title_tv);
                    TextView redDotNum = tabView.findViewById(R.id.tv_red_dot);
                    RelativeLayout redDotRel = tabView.findViewById(R.id.tab_red_dot_rl);
                    tab.setCustomView(tabView);
                    if (i == TabConfig.newsTabIndex) {
                        redDotRel.setVisibility(View.VISIBLE);
                        // The badge shows a random number from 6 to 15: nextInt(10) gives 0 to 9,
                        // and 6 is added.
                        redDotNum.setText(""+(6+ new Random().nextInt(10)));
                    }
                    tabTitle.setText(TabConfig.tabTitles.get(i));
                    // Position 0 and each TabConfig index get their own selector drawable. Any
                    // other position gets resource 0.
                    tabIcon.setImageResource(
                            (i == 0) ? R.drawable.navigation_bar_clean_selector :
                                    (i == TabConfig.videoTabIndex) ? R.drawable.navigation_bar_news_selector :
                                            (i == TabConfig.newsTabIndex) ? R.drawable.navigation_bar_home_selector :
                                                    (i == TabConfig.mineTabIndex) ? R.drawable.navigation_bar_media_selector : 0);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The home page exists only after the adapter has created it through getItem.
        if (pagerAdapter.homeFragment != null) {
            pagerAdapter.homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
