package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.galvevia.cleanexpert.baidu.news.NewsActivity;
import com.galvevia.cleanexpert.daemon.singlepixel.SinglePixelActivity;
import com.galvevia.cleanexpert.daemon.watch.PlayMusicService;
import com.galvevia.cleanexpert.daemon.watch.WatchDogService;
import com.galvevia.cleanexpert.daemon.work.WorkService;
import com.galvevia.cleanexpert.floatwindow.EmptyActivity;
import com.galvevia.cleanexpert.test.TestActivity;
import com.galvevia.cleanexpert.wallpaper.LiveWallPaperActivity;
import com.galvevia.cleanexpert.ui.protection.ProtectionActivity;
import com.galvevia.cleanexpert.widget.SlideBackLayout;
import com.galvevia.cleanexpert.widget.SlideUnlockHintView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

/**
 * The background parts: the lock-screen feed, the floating ball, the notification bar, the
 * keep-alive daemon and the test screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MineBackgroundTest {

    Application app;

    /**
     * Robolectric gives each test a fresh application, so the fields and singletons are reset here
     * rather than reused.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The singletons keep the context of the first test's application.
        FloatWindowManager.instance = null;
        NotificationHelper.instance = null;
        NotifyScheduler.instance = null;
    }

    @After
    public void tearDown() {
        // The scheduler's executor holds the pending half-hour task; shutting it down keeps that
        // task from firing after this test ends.
        if (NotifyScheduler.instance != null && NotifyScheduler.instance.executor != null) {
            NotifyScheduler.instance.executor.shutdownNow();
        }
        // Cleared so the next test builds a scheduler bound to its own application.
        NotifyScheduler.instance = null;
    }

    /**
     * The main looper is paused: this moves its clock forward and runs every message due within
     * the span, including delayed ones.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * y is fixed at 200, so every gesture built from these events is purely horizontal.
     */
    static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 200, 0);
    }

    @Test
    public void lockScreenFeedShowsNewsAndASwipeUnlocks() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        NewsFeedFragment feed = (NewsFeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.news_container);
        assertEquals("LOCK_NEWS_TYPE", feed.tabLogType);
        SlideBackLayout slide = activity.slideBackLayout;
        int width = slide.getWidth();
        // The drag thresholds below are fractions of this width, so a layout with no width would
        // make them meaningless.
        assertTrue(width > 0);
        // A finger that barely moves does not drag.
        slide.onTouch(slide, touch(MotionEvent.ACTION_DOWN, 10));
        slide.onTouch(slide, touch(MotionEvent.ACTION_MOVE, 12));
        // The layout scrolls its parent, so the offset is read there and not from the layout
        // itself.
        assertEquals(0, ((View) slide.getParent()).getScrollX());
        slide.onTouch(slide, touch(MotionEvent.ACTION_UP, 12));
        // The hint is wide enough for its three chevrons also when it wraps its content.
        SlideUnlockHintView hint = new SlideUnlockHintView(activity, null);
        hint.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(hint.getMeasuredWidth() >= 3 * SlideUnlockHintView.chevronWidth);
        // A short drag springs back.
        slide.onTouch(slide, touch(MotionEvent.ACTION_DOWN, 10));
        // A sixth of the width, e.g. 180 px on a 1080 px layout, is well short of the half needed
        // to unlock.
        slide.onTouch(slide, touch(MotionEvent.ACTION_MOVE, 10 + width / 6f));
        slide.onTouch(slide, touch(MotionEvent.ACTION_UP, 10 + width / 6f));
        idleFor(1000);
        // No draw pass runs in the test, so computeScroll is called by hand to move the scroller
        // to its end.
        slide.computeScroll();
        slide.computeScroll();
        assertFalse(activity.isFinishing());
        assertEquals(0, ((View) slide.getParent()).getScrollX());
        // Half the width unlocks: the feed closes behind a one-pixel window.
        slide.onTouch(slide, touch(MotionEvent.ACTION_DOWN, 10));
        // Half the width, e.g. 540 px on 1080 px, is enough to unlock.
        slide.onTouch(slide, touch(MotionEvent.ACTION_MOVE, 10 + width / 2f));
        slide.onTouch(slide, touch(MotionEvent.ACTION_UP, 10 + width / 2f));
        idleFor(1000);
        slide.computeScroll();
        slide.computeScroll();
        assertTrue(activity.isFinishing());
        boolean pixel = false;
        // Every started activity is drained, because the one-pixel window need not be the first
        // one started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            pixel |= SinglePixelActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(pixel);
    }

    @Test
    public void lockScreenMenuCloseTurnsTheFeedOffAndHomeKeyCloses() {
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        activity.popupMenu.getMenu().performIdentifierAction(R.id.action_close_lock_screen_feed, 0);
        assertFalse(DeviceUtil.getBooleanPref("KEY_LOCK_SCREEN", true));
        assertTrue(activity.isFinishing());

        NewsActivity other = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Only the "homekey" reason closes the feed; the recent-apps reason must leave it open.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        idleFor(100);
        assertFalse(other.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idleFor(1500);
        assertTrue(other.isFinishing());
    }

    @Test
    public void wallpaperOfferGoesOnToTheMainScreenAndHomeKeyLeaves() {
        LiveWallPaperActivity offer = Robolectric.setupActivity(LiveWallPaperActivity.class);
        offer.findViewById(R.id.btn_wallpaper_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offer.isFinishing());
        LiveWallPaperActivity other = Robolectric.setupActivity(LiveWallPaperActivity.class);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idleFor(100);
        assertTrue(other.isFinishing());
    }

    /**
     * The views the app has added through its window manager, as Robolectric's shadow records
     * them.
     */
    List<View> overlays() {
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void floatingBallShowsInTheBackgroundOnlyUnderItsConditions() {
        // The overlay permission is granted for this test only and withdrawn below, before the
        // page behind the ad is checked.
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindowManager manager = FloatWindowManager.getInstance();
        // A bare activity: pausing it puts the app in the background, which is when the ball may
        // show.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // The setting is off by default.
        activity.pause();
        // The ball is shown from a delayed message, so the clock must pass its delay before the
        // check.
        idleFor(1500);
        assertFalse(manager.isShowing());

        DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW", true);
        activity.resume().pause();
        idleFor(1500);
        assertTrue(manager.isShowing());
        assertTrue(overlays().contains(manager.floatView));
        // The show time is stored on display; it drives the hourly wait checked next.
        assertTrue(System.currentTimeMillis() - DeviceUtil.getLongPrefDefault("float_window_show_time") < 5000);

        // Back in the app the ball goes; within the hour it does not come back.
        activity.resume();
        assertFalse(manager.isShowing());
        activity.pause();
        idleFor(1500);
        assertFalse(manager.isShowing());

        // A random function: the label names it and a tap opens the ball's page behind the ad.
        DeviceUtil.putLongPref("float_window_show_time", 0);
        manager.handler.sendMessage(manager.handler.obtainMessage(0, 3));
        idleFor(100);
        FloatWindowView ball = manager.floatView;
        String label = ball.label.getText().toString();
        // The ball may end up in a state other than the one asked for, so the label is checked
        // against the state it actually shows.
        if (ball.state == 3) {
            List<String> functions = java.util.Arrays.asList(app.getResources().getStringArray(R.array.status_function));
            assertTrue(functions.contains(label));
        } else {
            assertEquals("权限受限，存在风险", label);
        }
        ball.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EmptyActivity.class.getName(), open.getComponent().getClassName());
        // The page opened by a tap receives the ball's state and function type, so it can pick its
        // target.
        assertEquals(ball.state, open.getIntExtra("state", -1));
        assertEquals(ball.functionType, open.getSerializableExtra("homefunctiontype"));
        manager.removeFloatView();
        ShadowSettings.setCanDrawOverlays(false);

        // The ball's page opens behind the floating-window ad: the protection page for state 2.
        open.putExtra("state", 2);
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class, open).setup().get();
        // Ten seconds covers the ad's wait before the page moves on to its target.
        idleFor(10000);
        assertEquals(ProtectionActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void ballWaveStopsWhileTheBallIsOffScreenAndGoesOnWhenItIsBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WaveProgressView wave = new WaveProgressView(activity);
        wave.viewSize = 100;
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(wave);
        idleFor(100);
        // One draw gives the wave a frame to advance from; it only moves while attached.
        wave.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        idleFor(100);
        content.removeView(wave);
        idleFor(100);
        // The offset is read after detaching, then must stay put while the clock runs.
        int x = wave.waveX;
        idleFor(100);
        assertEquals(x, wave.waveX);
        content.addView(wave);
        idleFor(100);
        assertTrue(wave.waveX != x);
    }

    @Test
    public void floatingBallDraggedStraightSnapsToTheEdge() {
        FloatWindowView ball = new FloatWindowView(app);
        // Added through the ball's own window manager, so its layout params are
        // WindowManager.LayoutParams and can be cast below.
        ball.windowManager.addView(ball, new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, 0));
        idleFor(100);
        Point screen = new Point();
        ball.windowManager.getDefaultDisplay().getSize(screen);
        // The rightmost x that keeps the ball on screen, e.g. 1080 - 150 = 930 for a ball 150 px
        // wide.
        int edge = screen.x - ball.getMeasuredWidth();
        // A level drag that stops a few pixels short of the right edge.
        ball.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 10));
        ball.onTouchEvent(touch(MotionEvent.ACTION_MOVE, edge + 5));
        ball.onTouchEvent(touch(MotionEvent.ACTION_UP, edge + 5));
        idleFor(1000);
        // The ball lands exactly on the edge, not 5 px past it.
        assertEquals(edge, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        // Once snapped, no move message remains pending.
        assertFalse(ball.moveHandler.hasMessages(1));
        // A drag is not a tap, so nothing is opened.
        assertNull(shadowOf(app).getNextStartedActivity());
        ball.windowManager.removeView(ball);
    }

    @Test
    public void notificationBarShowsItsShortcutsAndComesBackEveryHalfHour() throws Exception {
        // DeviceUtil asks the notification service itself whether notifications are allowed.
        Class<?> service = Class.forName("android.app.INotificationManager");
        // Every boolean query on the notification service answers true; all other calls return
        // null.
        Object allowed = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // NotificationManager caches the service in this static field; the finally block clears it
        // again so later tests do not see the proxy.
        org.robolectric.util.ReflectionHelpers.setStaticField(NotificationManager.class, "sService", allowed);
        try {
            showNotifications();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
        }
    }

    void showNotifications() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationHelper.getInstance(app).showRandomNotification();
        Notification notification = shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID);
        assertNotNull(notification);
        Intent content = shadowOf(notification.contentIntent).getSavedIntent();
        // This extra marks a launch from the notification.
        assertTrue(content.getBooleanExtra("key_is_open_for_notifiy", false));
        Object type = content.getSerializableExtra("key_function_page_type");
        assertTrue(java.util.Arrays.asList(NotificationHelper.NOTIFY_TYPES).contains(type));
        assertTrue(System.currentTimeMillis() - DeviceUtil.getLongPref("notify_show_time", -1) < 5000);
        // getDelay truncates to whole minutes, so a 30-minute schedule read a moment later gives
        // 29; both values are accepted.
        long delay = NotifyScheduler.instance.future.getDelay(java.util.concurrent.TimeUnit.MINUTES);
        assertTrue(delay >= 29 && delay <= 30);

        // A function that cleaned a moment ago opens its result page instead.
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.BATTERY, true);
        Intent battery = NotificationHelper.getInstance(app).functionIntent(FunctionType.BATTERY);
        assertEquals(FunctionType.BATTERY, battery.getSerializableExtra("key_function_result_type"));

        // The timed task shows it again; with the setting off nothing shows and nothing is scheduled.
        nm.cancelAll();
        NotifyScheduler.instance.task.run();
        assertNotNull(shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID));
        nm.cancelAll();
        DeviceUtil.putBooleanPref("KEY_NOTIFICATION", false);
        NotifyScheduler.instance.task.run();
        assertNull(shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID));
        // With the setting off, the stored show time is reset to -1.
        assertEquals(-1, DeviceUtil.getLongPref("notify_show_time", 0));
    }

    @Test
    public void applicationStartsTheWatchdogWhichKeepsItsServicesRunning() {
        // The application starts the watchdog when it is created, so it is the first started
        // service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WatchDogService.class.getName(), started.getComponent().getClassName());

        ServiceController<WatchDogService> watchdog = Robolectric.buildService(WatchDogService.class).create().startCommand(0, 1);
        idleFor(100);
        List<Intent> services = shadowOf(app).getAllStartedServices();
        assertTrue(services.stream().anyMatch(i -> i.getComponent().getClassName().equals(PlayMusicService.class.getName())));
        assertTrue(services.stream().anyMatch(i -> i.getComponent().getClassName().equals(WorkService.class.getName())));
        // The watchdog binds to a service as well as starting them.
        assertTrue(shadowOf(app).getBoundServiceConnections().contains(watchdog.get().serviceConnection));

        // The work service, once killed, starts the watchdog again; the daemon off stops the watchdog.
        shadowOf(app).clearStartedServices();
        Robolectric.buildService(WorkService.class).create().startCommand(0, 1).destroy();
        assertEquals(WatchDogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        DeviceUtil.setSportStarted(app, false);
        // A new start id, so the watchdog handles a fresh command with the daemon now off.
        watchdog.startCommand(0, 2);
        idleFor(100);
        assertTrue(shadowOf(watchdog.get()).isStoppedBySelf());

        // The system's sync of the app's account starts the watchdog too.
        android.accounts.Account account = android.accounts.AccountManager.get(app).getAccountsByType(SyncService.ACCOUNT_TYPE)[0];
        assertTrue(android.content.ContentResolver.getSyncAutomatically(account, SyncService.AUTHORITY));
        // Every argument is null: the adapter starts the watchdog without reading them.
        new SyncAdapter(app, true).onPerformSync(null, null, null, null, null);
        assertEquals(WatchDogService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void testScreenActions() {
        // The config is reset so the ad-slot rows come from the default config.
        ConfigManager.initConfig();
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        ListView list = activity.listView;
        // The five actions, then a row for each ad slot.
        assertTrue(list.getCount() > 5);
        activity.searchBox.setText("huawei");
        // Row 0 takes the search box text as the ad channel.
        list.performItemClick(null, 0, 0);
        assertEquals("huawei", AdConfigHolder.getInstance().getChannel());

        AdUtils.isBlocked = true;
        // Row 3 clears the ad block flag.
        list.performItemClick(null, 3, 3);
        assertFalse(AdUtils.isBlocked);

        // A recorded clean puts the function on cooldown; row 4 then lifts it.
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.COOL_DOWN, true);
        assertFalse(CleanStatsManager.getInstance().canTriggerClean(FunctionType.COOL_DOWN, false));
        list.performItemClick(null, 4, 4);
        assertTrue(CleanStatsManager.getInstance().canTriggerClean(FunctionType.COOL_DOWN, false));
    }
}
