package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.WebActivity;
import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;
import com.galvevia.cleanexpert.ui.junk.sys.JunkCleanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The home screen's junk scan and clean, driven from MainActivity's home tab over files and a
 * package the tests put on the emulated storage, and the lottery banner's web page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeTest {
    Application app;
    File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        root = Environment.getExternalStorageDirectory();
        // listFiles returns null when the directory is absent, which the loop guard covers.
        File[] old = root.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            // Leftover files from earlier tests would otherwise show up in this test's scan.
            DeviceUtil.deleteRecursively(old[i].getPath());
        }
        // One scan process and app list per test, as in a fresh app.
        JunkScanManager.instance = null;
        InstalledAppLoader.instance = null;
    }

    File write(String path, int size) throws IOException {
        File file = new File(root, path);
        // Parent folders are created so that nested paths can be written directly.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper by 50ms of virtual time, then sleeps 25ms of real
        // time so the background scan and delete threads can run. The limit is 400 rounds: 20s of
        // looper time and at most 10s of real sleep before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("condition not reached");
    }

    /**
     * The search is depth-first into child fragment managers because HomeFragment may sit inside a
     * container fragment. It returns null when the fragment is not yet added.
     */
    static HomeFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
            HomeFragment child = find(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    HomeFragment startHome() throws InterruptedException {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragments attach after setup, so the test polls until the home fragment appears.
        waitFor(() -> find(main.getSupportFragmentManager()) != null);
        return find(main.getSupportFragmentManager());
    }

    /** Junk in each scanned place, one installed app, then a home scan run to its end. */
    HomeFragment scannedHome() throws Exception {
        // The app's estimated junk is a fifteenth of this package, so 15000 bytes gives the 1000
        // the tests expect.
        File apk = write("apps/demo.apk.bin", 15000);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.demo.app";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.demo.app";
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
        write("Android/data/com.demo.app/cache/thumb.jpg", 2048);
        write("Android/data/com.demo.app/cache/net/req.log", 100);
        write("Android/data/com.demo.app/files/keep.dat", 700);
        write("Download/game.apk", 3072);
        write("logs/run.log", 1500);
        write("tmp/x.tmp", 600);
        // A zero-byte temp file, written to check that empty files are not counted as junk.
        write("tmp/empty.tmp", 0);
        write("Music/song.mp3", 4000);
        HomeFragment home = startHome();
        // Both flags are needed, because the scan state only reaches 2 at the animation's last
        // frame.
        waitFor(() -> home.hasScanResult && home.scanAnimationDone);
        return home;
    }

    static List<String> names(ArrayList<SelectableItem> items) {
        List<String> names = new ArrayList<>();
        for (SelectableItem item : items) {
            // A trailing "-" marks an unticked item, so every expected name without one is ticked.
            names.add(item.item.name + ":" + item.item.size + (item.selected ? "" : "-"));
        }
        return names;
    }

    @Test
    public void scanListsJunkByGroupWithSizesAndHomeButtonCleansIt() throws Exception {
        HomeFragment home = scannedHome();
        JunkScanResult result = home.cleanGroup.info;
        // Group 0: the app's estimated junk (a fifteenth of its package); 1: the apps' cache
        // files, a log there included; 2: packages; 3: logs, then temp files. Empty and other
        // files are no junk.
        assertEquals(1, result.getChildren(0).size());
        assertEquals("com.demo.app", result.getChildren(0).get(0).item.path);
        assertEquals(1000L, result.getChildren(0).get(0).item.size);
        assertEquals(Arrays.asList("req.log:100", "thumb.jpg:2048"), names(result.getChildren(1)));
        assertEquals(Arrays.asList("game.apk:3072"), names(result.getChildren(2)));
        assertEquals(Arrays.asList("run.log:1500", "x.tmp:600"), names(result.getChildren(3)));
        // Group 2 holds 3072 bytes, shown as 3KB. Group 3 holds 1500 + 600 = 2100 bytes, shown as
        // 2KB.
        assertEquals("3KB", home.cleanGroup.labels.get(2));
        assertEquals("2KB", home.cleanGroup.labels.get(3));
        // The scan ends at the animation's last frame, ready to clean.
        assertEquals(2, home.scanState);
        assertEquals(app.getString(R.string.home_scan_clean), home.scanButtonText.getText().toString());
        // The total of 8320 bytes shows as 0.01MB across the number and unit views.
        assertEquals("0.01MB", home.sizeText.getText().toString() + home.sizeUnitText.getText());

        home.scanButtonText.performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(JunkCleanerResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("0.01MB", next.getStringExtra("key_clean_size"));
        // Deletion runs off the main thread, so the test polls until the files are gone.
        waitFor(() -> !new File(root, "Download/game.apk").exists() && !new File(root, "tmp/x.tmp").exists()
                && !new File(root, "Android/data/com.demo.app/cache/thumb.jpg").exists());
        // The home button cleans the log group too. Unlike the pre-clean screen, nothing here is
        // unticked.
        assertFalse(new File(root, "logs/run.log").exists());
        assertTrue(new File(root, "Music/song.mp3").exists());
        // An app's junk is its cache only.
        assertTrue(new File(root, "Android/data/com.demo.app/files/keep.dat").exists());
    }

    static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_item_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void junkCleanDeletesTheSelectedFilesAndShowsTheSize() throws Exception {
        HomeFragment home = scannedHome();
        home.scanSvgaView.performClick();
        Intent intent = shadowOf(home.getActivity()).getNextStartedActivity();
        JunkCleanActivity clean = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        TextView size = clean.findViewById(R.id.file_size);
        // The group totals are 1000 + 2148 + 3072 + 2100 = 8320 bytes, shown as 8KB.
        assertEquals("8KB", size.getText().toString());
        // The cache and package groups are dropped as a whole, the log alone from its group.
        clean.listView.getChildAt(1).performClick();
        clean.listView.getChildAt(2).performClick();
        // Group 3 is expanded and the looper idled so that its child rows exist before row()
        // searches the list.
        clean.listView.getChildAt(3).findViewById(R.id.ll_group_expand).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        row(clean.listView, "run.log").findViewById(R.id.rl_item_root).performClick();
        // Once the cache group, the package group and run.log are unticked, 1000 + 600 = 1600
        // bytes remain, shown as 1KB.
        assertEquals("1KB", size.getText().toString());

        clean.findViewById(R.id.bt_clear).performClick();
        assertTrue(clean.isFinishing());
        Intent next = shadowOf(clean).getNextStartedActivity();
        // Deletion runs after the activity finishes, so the test polls for it.
        waitFor(() -> !new File(root, "tmp/x.tmp").exists());
        // The app's junk (its cache folder) leaves the files of the unticked cache group.
        assertTrue(new File(root, "Android/data/com.demo.app/cache/thumb.jpg").exists());
        assertTrue(new File(root, "Android/data/com.demo.app/cache/net/req.log").exists());
        assertTrue(new File(root, "Download/game.apk").exists());
        assertTrue(new File(root, "logs/run.log").exists());

        JunkCleanerResultActivity page = Robolectric.buildActivity(JunkCleanerResultActivity.class, next).setup().get();
        waitFor(() -> page.loadingView.getVisibility() == View.VISIBLE);
        assertEquals("1KB" + app.getString(R.string.junk_hint_is_clean_result), page.resultView.getText().toString());
    }

    @Test
    public void withinTheCoolDownTheResultPageSaysThePhoneIsClean() throws Exception {
        // A junk clean is recorded as just done, which starts the cool-down, so the home opens at
        // state 2 without scanning.
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.JUNK_CLEAN, true);
        HomeFragment home = startHome();
        assertEquals(2, home.scanState);
        home.scanButtonText.performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        JunkCleanerResultActivity page = Robolectric.buildActivity(JunkCleanerResultActivity.class, next).setup().get();
        waitFor(() -> page.loadingView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.junk_hint_is_clean), page.resultView.getText().toString());
        // The storage bar is filled, and back from the result page the protection prompt shows
        // while permissions are missing; "fix" starts the permission guide.
        assertTrue(home.extraText.getText().toString().contains("/"));
        shadowOf(home.getActivity()).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(home.protectDialog.isShowing());
        // This drains the activities started by the return itself, so the next check sees only
        // what the dialog button starts.
        while (shadowOf(home.getActivity()).getNextStartedActivity() != null) {
            // what the return itself started
        }
        home.dialogButton.performClick();
        assertFalse(home.protectDialog.isShowing());
        assertNotNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void aNotificationGrantOnOppoIsTakenUpOnce() throws Exception {
        ShadowBuild.setManufacturer("OPPO");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> find(main.get().getSupportFragmentManager()) != null);
        HomeFragment home = find(main.get().getSupportFragmentManager());
        // Back from the notification settings, the grant is taken up after a pause and resume.
        home.onActivityResult(10, Activity.RESULT_OK, null);
        DeviceUtil.putBooleanPref("KEY_NOTIFICATION", false);
        // DeviceUtil asks the notification service itself whether notifications are allowed.
        Class<?> service = Class.forName("android.app.INotificationManager");
        Object allowed = java.lang.reflect.Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        ReflectionHelpers.setStaticField(NotificationManager.class, "sService", allowed);
        try {
            // The first pause and resume takes up the grant. The second round, after the pref is
            // reset to false, must leave it false, which shows the grant is taken up only once.
            main.pause().resume();
            assertTrue(DeviceUtil.getBooleanPref("KEY_NOTIFICATION", false));
            // The bar then turned off in the settings stays off over later returns.
            DeviceUtil.putBooleanPref("KEY_NOTIFICATION", false);
            main.pause().resume();
            assertFalse(DeviceUtil.getBooleanPref("KEY_NOTIFICATION", true));
        } finally {
            // sService is static and outlives the test, so it is cleared even when an assertion
            // fails.
            ReflectionHelpers.setStaticField(NotificationManager.class, "sService", null);
        }
    }

    @Test
    public void lotteryBannerOpensItsWebPage() throws Exception {
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.JUNK_CLEAN, true);
        HomeFragment home = startHome();
        // The address comes from the remote config, which the stand-in only fills from defaults.
        home.triggerUrl = "https://lottery.example/page";
        home.bannerSvgaView.performClick();
        Intent next = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView view = web.findViewById(2131297514);
        assertEquals("https://lottery.example/page", shadowOf(view).getLastLoadedUrl());
    }

    String clickRow(HomeFragment home, RecyclerView list, int position) throws InterruptedException {
        list.getChildAt(position).performClick();
        // The peek leaves the intent queued. The get below then consumes it, so the next click
        // starts from an empty queue.
        waitFor(() -> shadowOf(home.getActivity()).peekNextStartedActivity() != null);
        return shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void toolsAndMenuRowsOpenTheirScreens() throws Exception {
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.JUNK_CLEAN, true);
        CleanStatsManager.getInstance().canTriggerClean(FunctionType.BATTERY, true);
        HomeFragment home = startHome();
        // Booster, WeChat, short video, battery (cleaned just now, so its result page), cool-down.
        assertEquals(".ui.function.FunctionActivity", clickRow(home, home.gridRecyclerView, 0));
        assertEquals(".ui.junk.wechat.WechatCleanActivity", clickRow(home, home.gridRecyclerView, 1));
        assertEquals(".ui.junk.shortvideo.ShortVideoActivity", clickRow(home, home.gridRecyclerView, 2));
        assertEquals(".ui.function.FunctionResultNewActivity", clickRow(home, home.gridRecyclerView, 3));
        // Uninstall residue, the locked red envelope (unlocked by the reward video), files.
        assertEquals(".ui.function.FunctionResultActivity", clickRow(home, home.menuRecyclerView, 0));
        // Row 2 is checked before row 1, which needs the ad layer set up first.
        assertEquals(".ui.home.filemanager.FileManagerActivity", clickRow(home, home.menuRecyclerView, 2));
        // The ad layer as the privacy consent starts it; the ad layer is static, so it is reset.
        AdHelper.initialize(app, "app", "", "1.0", "", "", "ks", "", "", "", "", "", "");
        try {
            assertEquals(".ui.redenvelope.RedEnvelopeActivity", clickRow(home, home.menuRecyclerView, 1));
            assertTrue(DeviceUtil.getBooleanPref("red_envelope_unlock", false));
        } finally {
            // The config and the static context are reset so that later tests see the ad layer as
            // uninitialised.
            ConfigManager.initConfig();
            AdHelper.appContext = null;
        }
    }

    @Test
    public void fileNodesSortBySizeWithTheTrashNodeLast() {
        FileNode trash = node(app.getString(R.string.junk_trash), 1);
        FileNode big = node("big", 10);
        FileNode small = node("small", 2);
        List<FileNode> nodes = new ArrayList<>(Arrays.asList(trash, big, small));
        // The trash node sorts last even though it is the smallest. The other nodes sort by
        // ascending size.
        Collections.sort(nodes);
        assertEquals(Arrays.asList(small, big, trash), nodes);
    }

    static FileNode node(String name, long size) {
        FileNode node = new FileNode();
        node.name = name;
        node.size = size;
        return node;
    }

    @Test
    public void aScanEndedEarlyDeliversWhatWasFound() throws Exception {
        write("Download/a.apk", 500);
        JunkScanner scanner = JunkScanManager.getInstance().scanner;
        ScanSession session = scanner.newSession();
        HomeFragment target = new HomeFragment();
        // This fragment is never attached, and it needs a cleanGroup to receive the delivered
        // result.
        target.cleanGroup = new SerializedState();
        scanner.listener = new ScanListenerBridge(JunkScanManager.getInstance(), target);
        // Only the file part ran: nothing is delivered until the scan is ended.
        new JunkScanTask(new ScanStateHolder(session)).executeOnExecutor(ThreadPoolHolder.executor);
        waitFor(() -> session.attached);
        assertFalse(target.hasScanResult);
        // Ending the scan by hand is what triggers delivery of the partial result.
        scanner.finishScan();
        assertTrue(target.hasScanResult);
        assertEquals(Arrays.asList("a.apk:500"), names(target.cleanGroup.info.getChildren(2)));
        assertTrue(target.cleanGroup.info.getChildren(0).isEmpty());
        assertTrue(JunkScanManager.getInstance().scanFinished);
    }

    @Test
    public void theLastGridRowGetsBottomSpacingAlsoWhenNotFull() {
        RecyclerView list = new RecyclerView(app);
        // Two columns with three items give rows [0, 1] and [2]. Item 2 is alone in the last row
        // but still gets the 10px bottom space, while item 0 gets none.
        GridLayoutManager grid = new GridLayoutManager(app, 2);
        list.setLayoutManager(grid);
        list.addItemDecoration(new SpaceItemDecoration(10));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 1000);
        assertEquals(0, grid.getBottomDecorationHeight(list.getChildAt(0)));
        assertEquals(10, grid.getBottomDecorationHeight(list.getChildAt(2)));
    }
}
