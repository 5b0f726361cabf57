package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.galvevia.cleanexpert.proxy.AdProxy;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Ads through the waterfall: slot config, AdHandler, AdPlatformManager, the SDK units (stand-ins)
 * and back to the screen's AdDataCallback; failures, daily failure caps and show counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    Activity activity;

    /** What a screen hears. */
    static class Screen extends AdDataCallback {
        AdEvent ad;
        int error;
        int shown;
        int dismissed;
        boolean reward;

        @Override
        public void onAdLoaded(AdEvent ad) {
            this.ad = ad;
        }

        @Override
        public void onAdFailed(int errorCode) {
            error = errorCode;
        }

        @Override
        public void onShow() {
            shown++;
        }

        @Override
        public void onClose() {
            dismissed++;
        }

        @Override
        public void onReward() {
            reward = true;
        }
    }

    @Before
    public void setUp() {
        AdHelper.initialize(RuntimeEnvironment.getApplication(), "app", "", "1.0", "", "", "ks", "",
                "", "", "", "", "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The ad layer is static: later tests start from a fresh config and no initialisation. */
    @After
    public void tearDown() {
        ConfigManager.initConfig();
        AdHelper.appContext = null;
    }

    static void idle() {
        // Runs the tasks posted to the main looper, where the ad callbacks arrive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Screen request(int code) {
        Screen screen = new Screen();
        // A null loader would mean the slot gives no ad. Every slot requested through this helper
        // must be available.
        assertNotNull(AdHelper.createAdLoader(activity, code, screen));
        idle();
        return screen;
    }

    static AdItem item(String title, String clickUrl, String unit) {
        AdItem item = new AdItem();
        item.adId = unit;
        item.title = title;
        item.clickUrl = clickUrl;
        item.packageName = unit;
        item.description = "";
        return item;
    }

    static AdPage page(AdItem... items) {
        AdPage page = new AdPage();
        page.items = new ArrayList<>(java.util.Arrays.asList(items));
        return page;
    }

    @Test
    public void eachUnitKindComesBackToItsScreen() {
        // Each slot code below must yield the unit kind asserted after it.
        Screen interstitial = request(600010);
        assertTrue(interstitial.ad instanceof GdtInterstitialAd);
        ((ActivityStartEvent) interstitial.ad).show();
        idle();
        assertEquals(1, interstitial.shown);
        // After idle the interstitial has been shown once and closed once.
        assertEquals(1, interstitial.dismissed);

        FrameLayout frame = new FrameLayout(activity);
        Screen nativeCard = request(600024);
        ((AbstractViewAd) nativeCard.ad).attachTo(frame);
        assertTrue(frame.getChildAt(0) instanceof NativeAdCardView);

        Screen express = request(600003);
        ((AbstractFrameAd) express.ad).render(frame);
        assertTrue(frame.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(1, express.shown);

        Screen reward = request(600027);
        assertTrue(reward.ad instanceof RewardVideoLoader);
        // The reward arrives from the request alone, with no show call.
        assertTrue(reward.reward);

        Screen splash = request(600001);
        ((AbstractContainerAd) splash.ad).attachTo(frame);
        // Only the splash view is in the frame, not the views of the earlier units.
        assertEquals(1, frame.getChildCount());
        // The splash closes on its own; four seconds are enough for one dismissal.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, splash.dismissed);
    }

    @Test
    public void laterStartShowsTheSplashAdThenGoesOn() {
        DeviceUtil.putBooleanPref("key_start_app", true);
        // As CleanMasterApp does on a start after consent: the usage time is added up first.
        new UsageThresholdTask().run();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // After two seconds the ad fills the container and nothing has started. After four more
        // the next screen starts and the welcome screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, welcome.adContainer.getChildCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(welcome.isFinishing());
    }

    // Slots wait for hours of use: the tracker adds up the time between calls, and the test
    // screen's action adds a day to that total.
    @Test
    public void usageTimeAddsUpAndTheTestScreenAddsADay() {
        long start = ElapsedTimeTracker.getInstance().accumulateElapsed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Five idle minutes add 300,000 ms.
        assertEquals(start + 300_000L, ElapsedTimeTracker.getInstance().accumulateElapsed());
        new DailyTimeExtender().execute();
        // A day adds 86,400,000 ms on top.
        assertEquals(start + 300_000L + 86_400_000L, ElapsedTimeTracker.getInstance().accumulateElapsed());
    }

    @Test
    public void fullScreenUnitWithoutActivityIsShownByTheTransitActivity() {
        final int[] events = new int[2];
        AdEvent ad = AdPlatformManager.getInstance().platformOf(5)
                .createFeedAd(new AdSceneInfo("k", "1234", 5, 4, 7, ""));
        ad.listener = new AdEventListener(null) {
            @Override
            public void onAdFilled() {
                events[0]++;
            }

            @Override
            public void onAdClosed() {
                events[1]++;
            }
        };
        // Loaded with the application context, which is no activity, so show has to go through
        // AdProxy.
        ad.load(RuntimeEnvironment.getApplication());
        idle();
        assertEquals(1, events[0]);
        ((ActivityStartEvent) ad).show();
        Intent transit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AdProxy.class.getName(), transit.getComponent().getClassName());
        // Starting AdProxy with that intent shows the unit. Its close reaches the listener.
        Robolectric.buildActivity(AdProxy.class, transit).setup();
        idle();
        assertEquals(1, events[1]);
    }

    @Test
    public void releasedInteractionUnitShowsNothing() {
        final int[] shown = new int[1];
        PangleInteractionAd ad = new PangleInteractionAd(new AdRequest("1234"));
        ad.listener = new AdEventListener(null) {
            @Override
            public void onAdShown() {
                shown[0]++;
            }
        };
        ad.load(activity);
        idle();
        // Released before show: the unit must stay silent even once it has a host activity.
        ad.release();
        // As the transit activity does for a unit that has no activity.
        ad.hostActivity = activity;
        ad.show();
        idle();
        assertEquals(0, shown[0]);
    }

    @Test
    public void failedUnitMovesOnAndAllFailingEndsInError() {
        AdScene scene = AdScene.HOME_COMPLETED;
        Screen screen = new Screen();
        AdHandler handler = scene.createAd(scene.adClass);
        handler.listener = screen;
        // An unknown platform gives no unit; the next item is tried.
        handler.loadAds(activity, page(item("x", "feed", "u1"), item("", "feed", "u2")));
        idle();
        assertTrue(screen.ad instanceof NativeExpressAdHolder);
        // The unit id comes from the item's adId, so "u2" proves the second item was used.
        assertEquals("u2", screen.ad.request.unitId);

        handler.loadAds(activity, page(item("x", "feed", "u1"), item("y", "feed", "u2")));
        // Neither item gives a unit, so the error arrives without idling.
        assertEquals(-101, screen.error);

        // A unit that fails (no activity) reports its error once nothing is left to try.
        handler.loadAds(RuntimeEnvironment.getApplication(), page(item("", "feed", "u3")));
        assertEquals(-100, screen.error);
        // A page without units ends in the same error as one whose units all fail.
        screen.error = 0;
        handler.loadAds(activity, page());
        assertEquals(-101, screen.error);
    }

    @Test
    public void dailyFailureCapSkipsTheUnitUntilTheNextDay() {
        AdScene scene = AdScene.HOME_COMPLETED;
        Screen screen = new Screen();
        AdHandler handler = scene.createAd(scene.adClass);
        handler.listener = screen;
        for (int i = 0; i < 3; i++) {
            // Failures with the application context are counted per scene id and unit id. After
            // three the unit is skipped.
            handler.loadAds(RuntimeEnvironment.getApplication(), page(item("", "feed", "capped")));
        }
        assertEquals(3, AdUtils.getCountFor(100001, "capped"));

        handler.loadAds(activity, page(item("", "feed", "capped"), item("", "feed", "spare")));
        idle();
        assertEquals("spare", screen.ad.request.unitId);

        // A day after the first failure the count starts again.
        PrefsStore.setLong(100001 + "_capped_k" + PrefsStore.suffixDayKey,
                System.currentTimeMillis() - 86400001L);
        handler.loadAds(activity, page(item("", "feed", "capped"), item("", "feed", "spare")));
        idle();
        assertEquals("capped", screen.ad.request.unitId);
        // With the day over, the capped unit is tried first again and its count is back to 0.
        assertEquals(0, AdUtils.getCountFor(100001, "capped"));
    }

    @Test
    public void showCountOfTheSlotStopsItAtTheDailyLimit() {
        ConfigManager.getConfig(600003).intValues.put("", 1);
        Screen screen = request(600003);
        ((AbstractFrameAd) screen.ad).render(new FrameLayout(activity));
        // One render counts one show, and a further request for the slot then gets no loader.
        assertEquals(1, AdUtils.getCount("600003"));
        assertNull(AdHelper.createAdLoader(activity, 600003, new Screen()));

        // A slot that is switched off shows nothing.
        ConfigManager.getConfig(600005).boolValues.put("", false);
        assertNull(AdHelper.createAdLoader(activity, 600005, new Screen()));
    }
}
