/*
 * Shows the WeChat files as swipeable FileDetailFragment pages under a SmartTabLayout tab strip.
 * initUi builds one page per title in R.array.wechat_file_pager_titles and hands each fragment a
 * file type and the matching list from the "list" extra. It then opens the page named by the
 * 1-based "position" extra. onPageSelected keeps the underline view inside each tab visible only
 * on the current page.
 */
package com.galvevia.cleanexpert.ui.junk.wechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.FileDetailFragment;
import com.galvevia.cleanexpert.FileItem;
import com.galvevia.cleanexpert.FileType;
import com.galvevia.cleanexpert.R;

import java.io.Serializable;
import java.util.List;

public class WechatFileActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    public List<List<FileItem>> fileGroups;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_file;
    }

    @Override
    public void findViews() {
        viewPager = findViewById(R.id.file_pager);
        tabLayout = findViewById(R.id.file_tab);

        findViewById(R.id.iv_actionbar_back).setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void initUi() {
        Intent intent = getIntent();
        // The extra must hold at least as many lists as there are titles, since the loop below
        // reads fileGroups.get(i) for each one.
        fileGroups = (List<List<FileItem>>) intent.getSerializableExtra("list");
        int index = intent.getIntExtra("position", 0);
        String[] titles = getResources().getStringArray(R.array.wechat_file_pager_titles);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < titles.length; i++) {
            Bundle args = new Bundle();
            // Pages follow ScanFilesTask's lists: 1 shows images, 2 emoji, 3 voice; page 0 and any
            // page past 3 use the VIDEO type.
            switch (i) {
                case 1:
                    args.putSerializable("file_type", FileType.IMAGE);
                    break;
                case 2:
                    args.putSerializable("file_type", FileType.EMOJI);
                    break;
                case 3:
                    args.putSerializable("file_type", FileType.AUDIO);
                    break;
                default:
                    args.putSerializable("file_type", FileType.VIDEO);
                    break;
            }
            args.putSerializable("file_list", (Serializable) fileGroups.get(i));
            pages.add(FragmentPagerItem.of(titles[i], 1f, FileDetailFragment.class, args));
        }
        FragmentPagerItemAdapter viewPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        // Keeps up to four pages on each side of the current one alive, so with five or fewer
        // pages no fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(4);
        // positions passed in are 1-based
        viewPager.setCurrentItem(index - 1);
        // position must run from 1 to the tab count, since index - 1 also picks the tab whose
        // underline starts visible; the default 0 would ask for tab -1.
        tabLayout.getTabAt(index - 1).findViewById(R.id.line).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_actionbar_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only the first four tabs are updated, so at least four tabs must exist, and tabs from
        // the fifth on keep whatever underline state they had.
        for (int m = 0; m < 4; m++) {
            View view = tabLayout.getTabAt(m).findViewById(R.id.line);
            if (m == position) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
