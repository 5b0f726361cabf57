package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvevia.cleanexpert.permission.PermissionActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start (privacy consent, main tabs) and the rules under it: clean cool-downs, the permission
 * guide chain, the event bus and size formatting.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Advances the clock and runs the main-looper tasks due within that many seconds; idle(0) runs
     * only tasks already due.
     */
    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * The cast throws if the latest dialog is of another class, and isShowing throws if no dialog
     * was shown within the 2 seconds.
     */
    static PrivacyDialog firstStart(WelcomeActivity activity) {
        idle(2);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    // Job 1: the first start shows the privacy dialog; its tabs switch the page.
    @Test
    public void firstStartShowsPrivacyTerms() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PrivacyDialog dialog = firstStart(activity);
        // Terms load first. Selecting tab 0 must switch to the privacy page, so tab 0 cannot be
        // the tab selected when the dialog opens.
        assertEquals("file:///android_asset/terms.html", shadowOf(dialog.webView).getLastLoadedUrl());
        dialog.tabLayout.getTabAt(0).select();
        assertEquals("file:///android_asset/private.html", shadowOf(dialog.webView).getLastLoadedUrl());
        TextView label = dialog.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.text);
        assertEquals("隐私政策", label.getText().toString());
    }

    @Test
    public void agreeStoresConsentAndReachesMainScreen() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        PrivacyDialog dialog = firstStart(activity);
        dialog.findViewById(R.id.agree).performClick();
        // Consent is stored during the click itself, before the looper runs.
        assertTrue(DeviceUtil.getBooleanPref("key_start_app", false));
        // MainActivity starts only after the looper runs, so it is started from a posted or
        // delayed task.
        idle(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeEnds() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        firstStart(activity).findViewById(R.id.disagree).performClick();
        assertTrue(activity.isFinishing());
        // The flag starts false here because Robolectric gives each test fresh preferences.
        assertFalse(DeviceUtil.getBooleanPref("key_start_app", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // Job 3: the main screen's tabs, with the remote config's shipped defaults (news tab on).
    @Test
    public void mainScreenTabsAndPages() {
        // As at every start after consent.
        AdConfig.initThirdParty();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        MainTabsFragment tabs = (MainTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_tabs);
        TabLayout tabLayout = tabs.tabLayout;
        assertEquals(4, tabLayout.getTabCount());
        String[] titles = {"清理", "头条", "视频", "我的"};
        for (int i = 0; i < titles.length; i++) {
            TextView title = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_title_tv);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(tabs.pagerAdapter.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.pagerAdapter.getItem(1) instanceof NewsTabsFragment);
        assertTrue(tabs.pagerAdapter.getItem(2) instanceof MediaFragment);
        assertTrue(tabs.pagerAdapter.getItem(3) instanceof MineFragment);
        tabLayout.getTabAt(1).select();
        idle(1);
        ViewPager pager = tabs.viewPager;
        assertEquals(1, pager.getCurrentItem());
        // The news tab holds 9 channels under the shipped config defaults.
        assertEquals(9, tabs.pagerAdapter.newsFragment.viewPager.getAdapter().getCount());
    }

    // Cool-downs: per function, started by a recorded clean, over after COOL_DOWN.
    @Test
    public void cleanCoolDowns() {
        CleanStatsManager stats = CleanStatsManager.getInstance();
        assertTrue(stats.canTriggerClean(FunctionType.JUNK_CLEAN, false));
        assertEquals(0L, stats.getLastCleanTime(FunctionType.JUNK_CLEAN));
        // Passing true records a clean as well as passing the check, so the next check for the
        // same function fails.
        assertTrue(stats.canTriggerClean(FunctionType.JUNK_CLEAN, true));
        assertFalse(stats.canTriggerClean(FunctionType.JUNK_CLEAN, false));
        assertTrue(stats.canTriggerClean(FunctionType.PHONE_BOOSTER, false));
        // The time is kept under "key_last_clean_" plus the enum name. Setting it COOL_DOWN + 1 ms
        // in the past ends the cool-down.
        DeviceUtil.putLongPref("key_last_clean_JUNK_CLEAN", System.currentTimeMillis() - CleanStatsManager.COOL_DOWN - 1);
        assertTrue(stats.canTriggerClean(FunctionType.JUNK_CLEAN, false));

        // 1239 is read as MB: 1239 / 1024 = 1.2099, shown as "1.21GB".
        DeviceUtil.putLongPref("key_clean_size", 1239);
        assertEquals("1.21GB", stats.getCleanSizeText());

        // The first check returns true and stores its time under "s_p_s_t", so a second check
        // within DAY returns false.
        assertTrue(stats.isPermissionDialogExpired());
        assertFalse(stats.isPermissionDialogExpired());
        DeviceUtil.putLongPref("s_p_s_t", System.currentTimeMillis() - CleanStatsManager.DAY - 1);
        assertTrue(stats.isPermissionDialogExpired());
    }

    // The guide walks overlay, auto-start, usage access, notification, one step per call, skipping
    // what is granted and what was already prompted; reset starts it over.
    @Test
    public void permissionGuideOrderAndSkips() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Overlay is denied, so the guide starts at its first step.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OP_SYSTEM_ALERT_WINDOW, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        // This registers an activity for the usage-access settings action so that its intent
        // resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName("android", "Usage"));
        IntentFilter usage = new IntentFilter(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        usage.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(
                new ComponentName("android", "Usage"), usage);
        PermissionHelper helper = PermissionHelper.getInstance();
        helper.resetPromptFlags();

        helper.guideBackgroundPermission(activity);
        // Request codes per step: 9 overlay, 12 auto-start, 11 usage access, 10 notification.
        assertEquals(9, shadow.getNextStartedActivityForResult().requestCode);
        // After the overlay settings screen, a delayed PermissionActivity guide follows, carrying
        // the permission type.
        idle(1);
        Intent guide = shadow.getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(PermissionType.FLOATING_WINDOW, guide.getSerializableExtra("key_permission_type"));

        helper.guideBackgroundPermission(activity);
        assertEquals(12, shadow.getNextStartedActivityForResult().requestCode);
        helper.guideBackgroundPermission(activity);
        assertEquals(11, shadow.getNextStartedActivityForResult().requestCode);
        helper.guideBackgroundPermission(activity);
        assertEquals(10, shadow.getNextStartedActivityForResult().requestCode);
        idle(1);
        // This drops what the earlier steps queued, so the null check below sees only the next
        // call.
        shadow.clearNextStartedActivities();
        helper.guideBackgroundPermission(activity);
        // All four steps were prompted, so a fifth call starts nothing.
        assertNull(shadow.getNextStartedActivityForResult());

        helper.resetPromptFlags();
        // A stored auto-start grant makes the guide skip that step after reset: 9, then 11.
        DeviceUtil.putBooleanPref("key_auto_start", true);
        helper.guideBackgroundPermission(activity);
        assertEquals(9, shadow.getNextStartedActivityForResult().requestCode);
        helper.guideBackgroundPermission(activity);
        assertEquals(11, shadow.getNextStartedActivityForResult().requestCode);
    }

    // On vivo the start waits 200 ms; a settings screen the phone lacks still falls back to the
    // app's details page.
    @Test
    public void vivoGuideFallsBackToTheDetailsPage() {
        ShadowBuild.setManufacturer("vivo");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this on, starting an intent that no activity matches throws
        // ActivityNotFoundException, which drives the fallback.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName details = new ComponentName("android", "Details");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(details, filter);
        PermissionHelper.getInstance().guideAutoStart(activity);
        // 300 ms covers the 200 ms wait on vivo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        // The fallback keeps the auto-start request code.
        assertEquals(12, started.requestCode);
    }

    // Events go to the subscribers of their exact class, on the main thread when asked.
    @Test
    public void eventBusByTypeAndThread() throws Exception {
        final List<Object> got = new ArrayList<>();
        final AtomicReference<Thread> mainThreadSubscriber = new AtomicReference<>();
        final AtomicReference<Thread> callerThreadSubscriber = new AtomicReference<>();
        Subscriber<PermissionResult> onMain = new Subscriber<PermissionResult>() {
            @Override
            public void onEvent(PermissionResult event) {
                got.add(event);
                mainThreadSubscriber.set(Thread.currentThread());
            }
        };
        Subscriber<BatteryStatus> onCaller = new Subscriber<BatteryStatus>() {
            @Override
            public void onEvent(BatteryStatus event) {
                got.add(event);
                callerThreadSubscriber.set(Thread.currentThread());
            }
        };
        EventBus bus = new EventBus();
        bus.register(onMain, true);
        bus.register(onCaller, false);
        // Posts come from a worker thread. The caller-thread subscriber runs before join returns;
        // the main-thread one waits for the looper.
        Thread worker = new Thread(() -> {
            bus.post(new PermissionResult(true, null));
            bus.post(new BatteryStatus(1, 2.0));
            // No subscriber takes this class, so it is delivered to nobody.
            bus.post(new EmptyPlaceholder());
        });
        worker.start();
        worker.join();
        // Only the BatteryStatus delivery has happened at this point.
        assertEquals(1, got.size());
        assertSame(worker, callerThreadSubscriber.get());
        // This runs the PermissionResult delivery posted to the main looper.
        idle(0);
        assertEquals(2, got.size());
        assertSame(Looper.getMainLooper().getThread(), mainThreadSubscriber.get());

        bus.unregister(onMain);
        bus.post(new PermissionResult(false, null));
        assertEquals(2, got.size());
    }

    // Sizes step up a unit above 900; B and KB are whole numbers, MB and GB keep two decimals.
    @Test
    public void sizeFormatting() {
        assertEquals("900B", DeviceUtil.formatFileSize(900).toString());
        // 901 B is 0.88 KB, which is cut to a whole "0KB", not rounded to 1.
        assertEquals("0KB", DeviceUtil.formatFileSize(901).toString());
        assertEquals("900KB", DeviceUtil.formatFileSize(900 * 1024).toString());
        // 2,000,000 B is 1953 KB, over 900, so it shows as 2,000,000 / 1,048,576 = 1.91 MB.
        assertEquals("1.91MB", DeviceUtil.formatFileSize(2_000_000).toString());
        // 901 MB is over 900, so it shows as 901 / 1024 = 0.88 GB.
        assertEquals("0.88GB", DeviceUtil.formatFileSize(901L * 1024 * 1024).toString());
        // GB is the top unit: 5 × 2^40 B shows as 5120.00GB.
        assertEquals("5120.00GB", DeviceUtil.formatFileSize(5L << 40).toString());
    }

    // Each loader circle is drawn at its own scale, not at the product of the ones before.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loaderCirclesKeepTheirOwnScale() {
        AlphaScaleDots dots = new AlphaScaleDots();
        dots.setBounds(0, 0, 100, 100);
        // Multiplied cumulatively, the 1s after 0.5 would also draw at half size.
        dots.scales = new float[]{0.5f, 1, 1};
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(bitmap));
        // 40 px from the centre lies inside the full-size circles of radius 46.
        assertEquals(0xFFFFFFFF, bitmap.getPixel(90, 50));
    }
}
