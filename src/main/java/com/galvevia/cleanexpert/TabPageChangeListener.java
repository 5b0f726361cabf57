/*
 * Reports an analytics event each time a tab is selected on the function result page. It looks up
 * the tab's title by position and maps each of eight known titles to its own event id and
 * description.
 */
package com.galvevia.cleanexpert;

import androidx.viewpager.widget.ViewPager;

import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final String[] tabTitles;

    /**
     * tabTitles must follow the pager's page order, because onPageSelected indexes it by position.
     */
    public TabPageChangeListener(FunctionResultActivity activity, String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 页面滚动时的回调
    }

    @Override
    public void onPageSelected(int position) {
        // 页面选中时的回调
        String title = tabTitles[position];
        // Titles not listed fall through the switch and report nothing. For example, selecting a
        // page titled 视频 reports event 300010.
        switch (title) {
            case "视频":
                DeviceUtil.reportEventById(300010,"清理完成页-进入“视频”标签次数");
                break;
            case "健康":
                DeviceUtil.reportEventById(300011,"清理完成页-进入“健康”标签次数");
                break;
            case "本地":
                DeviceUtil.reportEventById(300012,"清理完成页-进入“本地”标签次数");
                break;
            case "小品":
                DeviceUtil.reportEventById(300013,"清理完成页-进入“小品”标签次数");
                break;
            case "军事":
                DeviceUtil.reportEventById(300014,"清理完成页-进入“军事”标签次数");
                break;
            case "财经":
                DeviceUtil.reportEventById(300015,"清理完成页-进入“财经”标签次数");
                break;
            case "生活":
                DeviceUtil.reportEventById(300016,"清理完成页-进入“生活”标签次数");
                break;
            case "搞笑":
                DeviceUtil.reportEventById(300017,"清理完成页-进入“搞笑”标签次数");
                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 页面滚动状态改变时的回调
    }
}
