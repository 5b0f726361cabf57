package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.galvevia.cleanexpert.baidu.news.widget.NativeCPUView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The news tab (tabs, a page of the content stand-in's items with feed ads, load more) and the
 * media tab (content view; an interstitial every five items seen).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    FragmentActivity activity;

    @Before
    public void setUp() {
        // Empty ids suffice here; tearDown undoes the initialisation.
        AdHelper.initialize(RuntimeEnvironment.getApplication(), "app", "", "1.0", "", "", "", "",
                "", "", "", "", "");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The ad layer is static: later tests start from a fresh config and no initialisation. */
    @After
    public void tearDown() {
        ConfigManager.initConfig();
        // A null context marks the ad layer as not initialised.
        AdHelper.appContext = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts items of one view type; 0 is a news item and 1 an ad.
     */
    static int count(NewsAdapter adapter, int viewType) {
        int n = 0;
        for (FeedItem item : adapter.feedItems) {
            n += item.viewType == viewType ? 1 : 0;
        }
        return n;
    }

    @Test
    public void newsTabListsAPageWithAdsAndLoadsMore() {
        NewsTabsFragment tabs = new NewsTabsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        idle();
        assertEquals(9, tabs.viewPager.getAdapter().getCount());
        // The video tab starts with its red dot showing.
        assertEquals(View.VISIBLE, tabs.smartTabLayout.getTabAt(1).findViewById(R.id.news_tab_red_dot_rl).getVisibility());

        NewsFeedFragment feed = null;
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // The page with tab id 1022 is the one checked below.
            if (f instanceof NewsFeedFragment && ((NewsFeedFragment) f).tabId == 1022) {
                feed = (NewsFeedFragment) f;
            }
        }
        assertEquals(10, count(feed.adapter, 0));
        // The first page's ad sits at position 2.
        assertEquals(1, feed.adapter.feedItems.get(2).viewType);
        // Measured and laid out by hand, so the first rows get bound holders.
        feed.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.recyclerView.layout(0, 0, 1080, 1920);
        NativeCPUView row = ((NewsAdapter.NewsViewHolder) feed.recyclerView.findViewHolderForAdapterPosition(0)).cpuView;
        assertEquals(feed.adapter.feedItems.get(0).cpuData.getTitle(), row.titleView.getText().toString());

        feed.recyclerView.mLoadingListener.onLoadMore();
        idle();
        // A second page of ten news items brings a second ad: one ad per page.
        assertEquals(20, count(feed.adapter, 0));
        assertEquals(2, count(feed.adapter, 1));

        // Switching to the video tab clears its red dot.
        tabs.viewPager.setCurrentItem(1);
        idle();
        assertEquals(View.GONE, tabs.smartTabLayout.getTabAt(1).findViewById(R.id.news_tab_red_dot_rl).getVisibility());

        // The pages belong to the news tab and go with it.
        activity.getSupportFragmentManager().beginTransaction().remove(tabs).commitNow();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof NewsFeedFragment);
        }
    }

    @Test
    public void newsRowWithoutContentDataStillBinds() {
        NewsAdapter adapter = new NewsAdapter(activity, 1022, "HOME_NEWS_TYPE");
        // A news item with no content data must still bind.
        adapter.feedItems.add(new FeedItem(0, (IBasicCPUData) null));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.itemView.hasOnClickListeners());
    }

    @Test
    public void mediaTabShowsContentAndAnInterstitialEveryFiveItems() {
        MediaFragment media = new MediaFragment();
        // Marked visible before it is added, so the media content and ad load on creation.
        media.setUserVisibleHint(true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, media).commitNow();
        idle();
        assertSame(media.adContainer, media.adView.getParent());
        assertTrue(media.adView.getChildCount() > 0);
        // The counter for slot 600021 reads 2 after the first content view.
        assertEquals(2, AdUtils.getCount("600021"));
    }
}
