/*
 * Builds the news section's sub-tabs from two parallel resource arrays, titles and ids. Each page
 * is a NewsFeedFragment that gets its id under "tab_id" and a fixed log type. A SmartTabLayout is
 * bound to the pager, a red dot is shown on the second tab, and page changes report an event
 * chosen by the page's title.
 */
package com.galvevia.cleanexpert;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class NewsTabsFragment extends BaseFragment {

    public ViewPager viewPager;
    public SmartTabLayout smartTabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.news_tabs_fragment;
    }

    @Override
    public void initView() {
        viewPager = rootView.findViewById(R.id.viewpager);
        smartTabLayout = rootView.findViewById(R.id.viewpagertab);
    }

    @Override
    public void lazyLoad() {
        // Kept final because the page listener indexes it by position. Pages are added in title
        // order, so the position and the title index agree.
        final String[] titles = getResources().getStringArray(R.array.news_titles);
        int[] ids = getResources().getIntArray(R.array.news_tabs);
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        // Pairs titles and ids by index and stops at the shorter array. For example, 8 titles and
        // 7 ids give 7 pages.
        for (int i = 0; i < titles.length && i < ids.length; ++i) {
            final int id = ids[i];
            final Bundle args = new Bundle();
            args.putInt("tab_id", id);
            args.putString("tab_log_type", "HOME_NEWS_TYPE");
            final String title = titles[i];
            // Each page gets a width factor of 1.0.
            pages.add(FragmentPagerItem.of(title, 1.0F, NewsFeedFragment.class, args));
        }
        // The pages are nested in this fragment, so its child fragment manager holds them.
        viewPager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        smartTabLayout.setViewPager(viewPager);
        // Shows the red dot on the second tab. This needs at least two tabs.
        smartTabLayout.getTabAt(1).findViewById(R.id.news_tab_red_dot_rl).setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String title = titles[position];
                // Titles not listed here open their page without reporting an event.
                switch (title) {
                    case "视频": {
                        // The red dot is hidden only when the tab titled "视频" is opened.
                        NewsTabsFragment.this.smartTabLayout.getTabAt(position).findViewById(R.id.news_tab_red_dot_rl).setVisibility(View.GONE);
                        DeviceUtil.reportEventById(500010, "头条-进入“视频”标签次数");
                        break;
                    }
                    case "本地": {
                        DeviceUtil.reportEventById(500012, "头条-进入“本地”标签次数");
                        break;
                    }
                    case "健康": {
                        DeviceUtil.reportEventById(500011, "头条-进入“健康”标签次数");
                        break;
                    }
                    case "小品": {
                        DeviceUtil.reportEventById(500013, "头条-进入“小品”标签次数");
                        break;
                    }
                    case "军事": {
                        DeviceUtil.reportEventById(500014, "头条-进入“军事”标签次数");
                        break;
                    }
                    case "财经": {
                        DeviceUtil.reportEventById(500015, "头条-进入“财经”标签次数");
                        break;
                    }
                    case "生活": {
                        DeviceUtil.reportEventById(500016, "头条-进入“生活”标签次数");
                        break;
                    }
                    case "搞笑": {
                        DeviceUtil.reportEventById(500017, "头条-进入“搞笑”标签次数");
                        break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

}
