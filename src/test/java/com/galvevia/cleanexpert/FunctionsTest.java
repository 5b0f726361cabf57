package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.text.format.Formatter;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galvevia.cleanexpert.ui.function.FunctionActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;
import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;
import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;
import com.galvevia.cleanexpert.ui.function.item.FloatLayout;
import com.galvevia.cleanexpert.ui.junk.shortvideo.ShortVideoActivity;
import com.galvevia.cleanexpert.ui.junk.wechat.WechatCleanActivity;
import com.galvevia.cleanexpert.ui.junk.wechat.WechatFileActivity;
import com.galvevia.cleanexpert.dialog.AutoOptimizeDialog;
import com.galvevia.cleanexpert.ui.protection.ProtectionActivity;
import com.galvevia.cleanexpert.ui.redenvelope.RedDetailsActivity;
import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Phone booster, battery saver and cool-down from the function page to the result page, and the
 * network-acceleration and uninstall-residue result pages, on packages and battery broadcasts the
 * tests make.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionsTest {
    Application app;
    int floatedHeaders;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and lets the background tasks work) until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round moves the main looper's clock 100 ms, so delayed posts and animations run.
        // 300 rounds cover 30 s of looper time before the final assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A user app whose APK has the given size. */
    void installApp(String packageName, int sizeBytes) throws Exception {
        // setLength makes a file of that size without writing data. With no flags set, the package
        // is a user app.
        File apk = new File(app.getCacheDir(), packageName + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            file.setLength(sizeBytes);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the function page, waits for its scan, taps the action and returns the next page. */
    Intent runFunctionPage(FunctionType type, int level, int temperature) throws Exception {
        FunctionActivity page = start(FunctionActivity.class,
                new Intent(app, FunctionActivity.class).putExtra("key_function_page_type", type));
        // Scale 100 makes the level a percentage. Temperature is in tenths of a degree: 365 shows
        // as "36.5".
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature));
        // The list must hold exactly two items, so every caller installs two apps first.
        waitFor(() -> page.actionButton.getVisibility() == View.VISIBLE && page.items.size() == 2);
        // This is read before the tap, because the tap finishes the page.
        floatedHeaders = ((FloatLayout) page.recyclerView.getParent()).contentLayout.getChildCount();
        if (type == FunctionType.BATTERY) {
            assertEquals(String.valueOf(level), page.valueText.getText().toString());
            assertEquals(app.getString(R.string.power_low), page.statusText.getText().toString());
        } else if (type == FunctionType.COOL_DOWN) {
            assertEquals(String.valueOf(temperature / 10.0), page.valueText.getText().toString());
            assertEquals(View.VISIBLE, page.subtitleText.getVisibility());
        }
        page.actionButton.performClick();
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void phoneBoosterListsAppsAndShowsTheFreedMemory() throws Exception {
        // 2 MiB + 1 MiB gives the "3.0MB" freed below.
        installApp("com.example.one", 2 * 1024 * 1024);
        installApp("com.example.two", 1024 * 1024);
        Intent next = runFunctionPage(FunctionType.PHONE_BOOSTER, 50, 300);
        // The list's header floats over it (FloatLayout) once the list is laid out.
        assertEquals(1, floatedHeaders);
        assertEquals(PhoneBoosterResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3.0MB", next.getStringExtra("key_clean_size"));
        // Running the function records the clean, so it cannot be triggered again at once.
        assertFalse(CleanStatsManager.getInstance().canTriggerClean(FunctionType.PHONE_BOOSTER, false));

        PhoneBoosterResultActivity result = start(PhoneBoosterResultActivity.class, next);
        waitFor(() -> result.contentView.getVisibility() == View.VISIBLE);
        assertEquals("3.0MB" + app.getString(R.string.activity_boost_finish_hint), text(result, R.id.tv_result_title_junk_size));
    }

    @Test
    public void batterySaverShowsTheLevelAndItsResult() throws Exception {
        installApp("com.example.one", 1024);
        installApp("com.example.two", 2048);
        Intent next = runFunctionPage(FunctionType.BATTERY, 20, 300);
        assertEquals(FunctionResultActivity.class.getName(), next.getComponent().getClassName());

        FunctionResultActivity result = start(FunctionResultActivity.class, next);
        waitFor(() -> result.contentView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.battery_save_done), result.descText.getText().toString());
        assertEquals(app.getString(R.string.function_battery), result.titleText.getText().toString());
    }

    @Test
    public void coolDownShowsTheTemperatureAndRecordsTheClean() throws Exception {
        installApp("com.example.one", 1024);
        installApp("com.example.two", 2048);
        assertTrue(CleanStatsManager.getInstance().canTriggerClean(FunctionType.COOL_DOWN, false));
        Intent next = runFunctionPage(FunctionType.COOL_DOWN, 80, 365);
        assertFalse(CleanStatsManager.getInstance().canTriggerClean(FunctionType.COOL_DOWN, false));

        FunctionResultActivity result = start(FunctionResultActivity.class, next);
        waitFor(() -> result.contentView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.cooling_done), result.descText.getText().toString());
    }

    @Test
    public void networkAccelerationShowsASpeedOnlyWhenItRan() throws Exception {
        Intent intent = new Intent(app, NetworkAccelerationActivity.class)
                .putExtra("key_function_result_type", FunctionType.NETWORK_ACCELERATION)
                .putExtra("key_network_acceleration", true);
        NetworkAccelerationActivity page = start(NetworkAccelerationActivity.class, intent);
        waitFor(() -> page.rootView.getVisibility() == View.VISIBLE);
        assertTrue(page.sizeView.getText().toString().matches(app.getString(R.string.acc_text_speed) + "\\d{3,4}KB/S"));
        assertEquals(View.GONE, page.bannerView.getVisibility());
        assertFalse(CleanStatsManager.getInstance().canTriggerClean(FunctionType.NETWORK_ACCELERATION, false));

        NetworkAccelerationActivity again = start(NetworkAccelerationActivity.class,
                intent.putExtra("key_network_acceleration", false));
        assertEquals(View.GONE, again.sizeView.getVisibility());
        assertEquals(app.getString(R.string.already_acc), again.hintView.getText().toString());
    }

    @Test
    public void uninstallResidueResultSaysItIsClean() throws Exception {
        FunctionResultActivity result = start(FunctionResultActivity.class, new Intent(app, FunctionResultActivity.class)
                .putExtra("key_function_result_type", FunctionType.UNINSTALL));
        waitFor(() -> result.contentView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, result.accelText.getVisibility());
        assertEquals(app.getString(R.string.uninstall_residue_done), result.accelText.getText().toString());
        assertEquals(View.GONE, result.descText.getVisibility());
    }

    @Test
    public void resultPageShowsTheFullScreenAdLoadedDuringItsAnimation() throws Exception {
        // The ad layer as the privacy consent starts it; the ad layer is static, so it is reset.
        AdHelper.initialize(app, "app", "", "1.0", "", "", "ks", "", "", "", "", "", "");
        try {
            FunctionResultActivity result = start(FunctionResultActivity.class, new Intent(app, FunctionResultActivity.class)
                    .putExtra("key_function_result_type", FunctionType.UNINSTALL));
            waitFor(() -> result.contentView.getVisibility() == View.VISIBLE);
            assertEquals(1, AdUtils.getCount("600004"));
        } finally {
            ConfigManager.initConfig();
            AdHelper.appContext = null;
        }
    }

    @Test
    public void otherResultScreensSayWhatNetworkAndResidueFunctionsDid() throws Exception {
        // types and texts pair up by index.
        FunctionType[] types = {FunctionType.NETWORK_ACCELERATION, FunctionType.UNINSTALL};
        int[] texts = {R.string.network_acc_already, R.string.uninstall_residue_done};
        for (int i = 0; i < types.length; i++) {
            PhoneBoosterResultActivity booster = start(PhoneBoosterResultActivity.class,
                    new Intent(app, PhoneBoosterResultActivity.class).putExtra("key_function_result_type", types[i]));
            assertEquals(app.getString(texts[i]), text(booster, R.id.tv_result_title_junk_size));
            FunctionResultNewActivity result = start(FunctionResultNewActivity.class,
                    new Intent(app, FunctionResultNewActivity.class).putExtra("key_function_result_type", types[i]));
            assertEquals(app.getString(texts[i]), result.resultView.getText().toString());
        }
    }

    static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * This walks depth-first and includes the view itself. Several rows share one id, and
     * findViewById would return only the first.
     */
    static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    @Test
    public void wechatCleanListsFilesByKindAndDeletesTheSelectedOnes() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File user = new File(StorageUtils.wechatMsgDir, "0123456789abcdef0123456789abcdef");
        File first = write(new File(user, "video/a.mp4"), 3000);
        File second = write(new File(user, "video/b.mp4"), 1000);
        write(new File(user, "video/note.txt"), 50);
        write(new File(user, "emoji/com.tencent.xin.emoticon.person.stiker_1/e1"), 500);
        write(new File(user, "emoji/other/e2"), 500);
        write(new File(user, "voice2/ab/cd/v.amr"), 700);
        write(new File(user, "sns/cache1"), 1024 * 1024);

        WechatCleanActivity page = start(WechatCleanActivity.class, new Intent(app, WechatCleanActivity.class));
        waitFor(() -> page.fileGroups != null && page.selectedItems.size() == 1);
        assertEquals("0123456789abcdef0123456789abcdef", StorageUtils.wechatUserId);
        assertEquals(4, page.fileGroups.size());
        assertEquals(2, page.fileGroups.get(0).size());
        assertNull(page.fileGroups.get(1));
        assertEquals(1, page.fileGroups.get(2).size());
        assertEquals(1, page.fileGroups.get(3).size());
        // 4000 is the two videos, 3000 + 1000; note.txt in the same folder is not counted.
        assertEquals(Formatter.formatFileSize(app, 4000), page.sizeText.getText().toString());
        // 5200 = 3000 + 1000 (the two videos) + 500 (one emoji file) + 700 (the voice file).
        // note.txt's 50 bytes and the 1 MiB sns cache are not in it.
        assertEquals(Formatter.formatFileSize(app, 5200), page.countText.getText().toString());
        // Only sns/cache1 is 1 MiB. The selected total 1.0 here and the result page's 1.0MB below
        // are that file.
        assertEquals("1.0", page.totalSizeText.getText().toString());

        page.findViewById(R.id.image_button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("position", 0));
        WechatFileActivity files = start(WechatFileActivity.class, next);
        shadowOf(Looper.getMainLooper()).idle();
        FileDetailFragment videos = null;
        for (Object fragment : files.getSupportFragmentManager().getFragments()) {
            // The last matching fragment is kept. If none matches, videos stays null and collect
            // throws.
            if (fragment instanceof FileDetailFragment && ((FileDetailFragment) fragment).fileType == FileType.VIDEO) {
                videos = (FileDetailFragment) fragment;
            }
        }
        List<View> boxes = new ArrayList<>();
        collect(videos.getView(), R.id.cb_video_item, boxes);
        assertEquals(2, boxes.size());
        ((CheckBox) boxes.get(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, videos.sizes[0]);
        // Which row the first box belongs to is not fixed, so the checked file is picked by its
        // flag.
        FileItem chosen = videos.fileList.get(0).checked ? videos.fileList.get(0) : videos.fileList.get(1);
        assertTrue(chosen.checked);

        videos.actionButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.hk).performClick();
        // The lambda needs an effectively final variable, and videos is assigned inside the loop.
        FileDetailFragment shown = videos;
        waitFor(() -> shown.fileList.size() == 1);
        assertFalse(new File(chosen.path).exists());
        // Exactly one of the two videos is left on disk.
        assertTrue(first.exists() != second.exists());

        // The clean button reports the selected junk on the result page.
        page.findViewById(R.id.btn_clean).performClick();
        FunctionResultNewActivity result = start(FunctionResultNewActivity.class, shadowOf(page).getNextStartedActivity());
        waitFor(() -> result.loadingView.getVisibility() == View.VISIBLE);
        assertEquals("共节约1.0MB空间", result.resultView.getText().toString());
    }

    @Test
    public void wechatFileScanPassesOverFoldersItCannotList() {
        File user = new File(StorageUtils.wechatMsgDir, "0123456789abcdef0123456789abcdef");
        List<FileItem> found = new ArrayList<>();
        // Nothing is written under this user in this test, so these folders cannot be listed. The
        // collectors must return with nothing found rather than throw.
        JunkScanner.collectVoiceFiles(new File(user, "voice2"), found);
        JunkScanner.collectEmojiFiles(new File(user, "emoji"), found);
        assertTrue(found.isEmpty());
    }

    /** The system's storage statistics for the apps the test installs: code bytes by uid. */
    @Implements(StorageStatsManager.class)
    public static class StatsByUid extends ShadowStorageStatsManager {
        static final Map<Integer, Long> SIZES = new HashMap<>();

        @Implementation
        protected StorageStats queryStatsForUid(UUID uuid, int uid) {
            StorageStats stats = new StorageStats();
            // A uid that is not in SIZES reads as 0 code bytes.
            stats.codeBytes = SIZES.getOrDefault(uid, 0L);
            return stats;
        }
    }

    @Test
    @Config(shadows = StatsByUid.class, qualifiers = "w360dp-h800dp")
    public void shortVideoCleanSizesTheVideoAppsPresent() throws Exception {
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder(
                "primary", app.getFilesDir(), "primary", Process.myUserHandle(), "mounted").build());
        String[] apps = {"com.ss.android.ugc.aweme", "com.smile.gifmaker"};
        for (int i = 0; i < apps.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = apps[i];
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = apps[i];
            info.applicationInfo.uid = 10100 + i;
            shadowOf(app.getPackageManager()).installPackage(info);
            // Uid 10100 gets (3 − 0) MiB = 3 MiB and uid 10101 gets (3 − 2) MiB = 1 MiB, 4 MiB in
            // all.
            StatsByUid.SIZES.put(10100 + i, (3L - 2 * i) * 1024 * 1024);
        }
        ShortVideoActivity page = start(ShortVideoActivity.class, new Intent(app, ShortVideoActivity.class));
        waitFor(() -> page.resultList.getVisibility() == View.VISIBLE);
        assertEquals("4.0", page.sizeText.getText().toString());
        // There are four rows: the two sized apps first, then two rows of size 0.
        assertEquals(4, page.items.size());
        assertEquals(3L * 1024 * 1024, page.items.get(0).size);
        assertEquals(1024 * 1024, page.items.get(1).size);
        assertEquals(0, page.items.get(2).size + page.items.get(3).size);
        // The footer reports the selected total once the list is laid out.
        waitFor(() -> "4.0MB".equals(page.totalSizeText.getText().toString()));

        page.cleanButton.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FunctionType.SHORT_VIDEO_CLEAN, next.getSerializableExtra("key_function_result_type"));
        assertEquals("4.0MB", next.getStringExtra("key_clean_size"));

        // The footer's select-all turns everything off, and the clean button goes away.
        page.resultList.getChildAt(page.resultList.getChildCount() - 1).performClick();
        waitFor(() -> "0.0MB".equals(page.totalSizeText.getText().toString()));
        assertEquals(View.GONE, page.cleanButton.getVisibility());
    }

    @Test
    public void shortVideoLeftAtOnceStartsNoScan() {
        ActivityController<ShortVideoActivity> controller = Robolectric.buildActivity(ShortVideoActivity.class,
                new Intent(app, ShortVideoActivity.class)).setup();
        // The page is destroyed straight away. Idling 3 s lets any delayed start run, and still no
        // scan task exists.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(controller.get().scanTask);
    }

    /** Lets the app draw over other apps, as the overlay setting does. */
    void grantOverlay() {
        // Both the overlay setting and the overlay app op are granted; the setting alone would
        // leave the app op unchanged.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    static List<View> windows(RedEnvelopeListenerService service) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
    }

    StatusBarNotification notification(String packageName, String text) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentText(text).setContentIntent(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)).build();
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, notification,
                Process.myUserHandle(), null, System.currentTimeMillis());
    }

    @Test
    public void redEnvelopeSwitchOverlayAndRecords() throws Exception {
        // No records yet: the details page shows its empty view.
        RedDetailsActivity empty = start(RedDetailsActivity.class, new Intent(app, RedDetailsActivity.class));
        assertEquals(View.VISIBLE, empty.emptyLayout.getVisibility());

        ActivityController<RedEnvelopeActivity> controller = Robolectric.buildActivity(RedEnvelopeActivity.class,
                new Intent(app, RedEnvelopeActivity.class)).setup();
        RedEnvelopeActivity page = controller.get();
        assertEquals("0", page.tv_open_number.getText().toString());
        // The switch first asks for notification access (request 20), then for the overlay.
        page.red_open_switch.performClick();
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.getAction());
        assertFalse(DeviceUtil.getBooleanPref("red_envelope_open", false));
        // Listing the service component in this secure setting is how notification access reads as
        // granted.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, RedEnvelopeListenerService.class).flattenToString());
        grantOverlay();
        // The result is delivered to the request the switch started, so the page re-checks both
        // grants.
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(DeviceUtil.getBooleanPref("red_envelope_open", false));

        // WeChat and QQ red envelopes open the overlay and are recorded; other messages are not.
        RedEnvelopeListenerService service = Robolectric.setupService(RedEnvelopeListenerService.class);
        int windowsBefore = windows(service).size();
        service.onNotificationPosted(notification("com.tencent.mm", "Tom: [微信红包]恭喜发财"));
        service.onNotificationPosted(notification("com.tencent.mm", "Tom: hello"));
        service.onNotificationPosted(notification("com.example.chat", "[微信红包]"));
        service.onNotificationPosted(notification("com.tencent.mobileqq", "[QQ红包]大吉大利"));
        List<View> shown = windows(service);
        // Only the two matching messages open a window. The plain message and the one from another
        // package do not.
        assertEquals(windowsBefore + 2, shown.size());
        View wechat = shown.get(shown.size() - 2);
        View qq = shown.get(shown.size() - 1);
        assertEquals(app.getString(R.string.red_envelope_coming, "微信"), text(wechat, R.id.text_red_envelope_title));
        assertEquals(app.getString(R.string.red_envelope_coming, "QQ"), text(qq, R.id.text_red_envelope_title));
        wechat.findViewById(R.id.close).performClick();
        assertFalse(windows(service).contains(wechat));

        // Pausing and resuming makes the page read the record count again.
        controller.pause().resume();
        assertEquals("2", page.tv_open_number.getText().toString());
        RedDetailsActivity details = start(RedDetailsActivity.class, new Intent(app, RedDetailsActivity.class));
        assertEquals(View.GONE, details.emptyLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        // The newest record comes first.
        assertEquals("[QQ红包]大吉大利", text(details.recycler_list.getChildAt(0), R.id.tv_record_title));
        assertEquals("Tom: [微信红包]恭喜发财", text(details.recycler_list.getChildAt(1), R.id.tv_record_title));

        // With the switch off nothing more is recorded; a broken record list reads as none.
        DeviceUtil.putBooleanPref("red_envelope_open", false);
        service.onNotificationPosted(notification("com.tencent.mm", "[微信红包]"));
        assertEquals(2, DeviceUtil.getRedEnvelopes().size());
        // A list that is not valid JSON reads as null, not as an empty list.
        DeviceUtil.putStringPref("red_envelope_list", "[{");
        assertNull(DeviceUtil.getRedEnvelopes());
    }

    @Test
    public void protectionListsThePermissionsAndGuidesToTheirSettings() throws Exception {
        // The overlay app op is refused, so the overlay counts as missing.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<ProtectionActivity> controller = Robolectric.buildActivity(ProtectionActivity.class,
                new Intent(app, ProtectionActivity.class)).setup();
        ProtectionActivity page = controller.get();
        assertTrue(page.floatingDialog.isShowing());
        assertEquals(4, page.adapter.getItemCount());
        // Overlay, auto-start and notifications are missing here; usage access has no settings
        // screen to grant it on.
        assertEquals("3", page.tvNum.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.recyclerView.getChildAt(0).findViewById(R.id.status_icon).getVisibility());
        assertEquals(View.VISIBLE, page.recyclerView.getChildAt(1).findViewById(R.id.status_text).getVisibility());

        page.findViewById(R.id.btn_button).performClick();
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertTrue(settings.getAction().startsWith("android.settings."));
        assertFalse(page.floatingDialog.isShowing());

        grantOverlay();
        // Pausing first makes the result arrive as it does when coming back from another screen;
        // resume then counts again: 3 becomes 2.
        controller.pause();
        shadowOf(page).receiveResult(settings, Activity.RESULT_OK, null);
        controller.resume();
        assertTrue(DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false));
        assertEquals("2", page.tvNum.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.recyclerView.getChildAt(0).findViewById(R.id.status_text).getVisibility());
        // Back from a settings screen with auto-start unknown, the page asks; "done" records it,
        // and the page stays while a permission is still missing.
        assertTrue(page.autoStartDialog.isShowing());
        page.autoStartDialog.findViewById(R.id.dialog_ok).performClick();
        assertTrue(DeviceUtil.getBooleanPref("key_auto_start", false));
        // Confirming auto-start brings the missing count from 2 to 1.
        assertEquals("1", page.tvNum.getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void autoOptimizeDialogCountsTheMemoryDown() throws Exception {
        RedDetailsActivity from = start(RedDetailsActivity.class, new Intent(app, RedDetailsActivity.class));
        AutoOptimizeManager.getInstance().showOptimizeDialog(from);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(AutoOptimizeDialog.class.getName(), next.getComponent().getClassName());

        AutoOptimizeDialog dialog = start(AutoOptimizeDialog.class, next);
        // Both animations being set marks the dialog as ready.
        waitFor(() -> dialog.cleaningAnimation != null && dialog.optimizedAnimation != null);
        assertEquals(app.getString(R.string.one_click_optimize), dialog.titleText.getText().toString());
        int first = dialog.countdown;
        assertEquals(app.getString(R.string.auto_opt, first), dialog.countdownText.getText().toString());
        waitFor(() -> app.getString(R.string.auto_opt_done).equals(dialog.titleText.getText().toString()));
        // The countdown drops, unless it already started at the minimum.
        assertTrue(dialog.countdown < first || first <= AutoOptimizeDialog.MIN_COUNTDOWN);
        assertEquals(app.getString(R.string.auto_opt, dialog.countdown), dialog.countdownText.getText().toString());
    }
}
