package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * The file manager (hub, apps, audio, images, video) and the update check, driven through their
 * screens on media rows, files and packages that the tests make.
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    final Uri VIDEO = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    Application app;

    /** Stands in for the system media store: one table per media kind; deleting a row deletes its file. */
    public static class MediaProvider extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // Passing null gives an in-memory database. setUp registers a new provider for each
            // test, so rows never carry over between tests.
            db = SQLiteDatabase.create(null);
            return true;
        }

        String table(Uri uri) {
            String table = uri.getPathSegments().get(1);
            // Tables are created on first touch, so querying a kind that has no rows yet gives an
            // empty cursor, not an error.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT,"
                    + " mime_type TEXT, _size INTEGER, date_modified INTEGER)");
            return table;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query(table(uri), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The files are removed before their rows, because the paths can only be read while
            // the rows still exist. A row whose _data is null would make new File throw; media()
            // always sets _data.
            try (Cursor c = query(uri, new String[]{"_data"}, selection, args, null)) {
                while (c.moveToNext()) {
                    new File(c.getString(0)).delete();
                }
            }
            return db.delete(table(uri), selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // FileProvider keeps the roots of the first test that used it; each test's storage differs.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Usage access is not granted, as on a fresh device: app sizes are the APK lengths.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
    }

    /**
     * Writes a zero-filled file of exactly the given length under external storage. It creates
     * missing parents and overwrites a file that already exists.
     */
    static File write(String path, int bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    /**
     * Only _data is set; title, mime_type, _size and date_modified stay null.
     */
    File media(Uri uri, String path, int bytes) throws IOException {
        File file = write(path, bytes);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        app.getContentResolver().insert(uri, values);
        return file;
    }

    int rows(Uri uri) {
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    PackageInfo install(String name, int flags, int apkBytes) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        // The label is "label " plus the package name, which the apps test checks as a prefix.
        info.applicationInfo.nonLocalizedLabel = "label " + name;
        // Both paths point at the same file of apkBytes zeros. With usage access not granted, its
        // length is the app's size.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = write(name + ".apk", apkBytes).getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
        return info;
    }

    /** Runs the main looper until the worker threads' posts have made the condition true. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // There are at most 300 rounds with a 30 ms sleep each, about 9 s plus idle time, before
        // the test fails. The looper is idled before each check, so posts already queued have run.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        fail("timed out");
    }

    /**
     * Sizes are formatted the way the screens format them, so the expected text follows the
     * locale.
     */
    String size(long bytes) {
        return Formatter.formatFileSize(app, bytes);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition is null for a position that is not laid out, which
        // would throw here. Positions must therefore fit on the 1080×1920 area laid out above.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens a screen whose onCreate and onResume start threads that post to its views at once. A
     * post that comes while the window attaches can be lost, so the window attaches only after
     * the threads that the screen started have ended.
     */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<T> controller =
                Robolectric.buildActivity(type).create().start().postCreate(null).resume();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads that are new since the snapshot and still carry the default "Thread-N"
            // name are joined. Each join waits at most 5 s, and a thread still running after that
            // is left alone.
            if (!before.contains(thread) && thread.getName().matches("Thread-\\d+")) {
                thread.join(5000);
            }
        }
        // visible() attaches the window, after the screen's own threads have finished posting.
        return controller.visible().topActivityResumed(true).get();
    }

    static void confirm() {
        // A dialog must be showing; otherwise getLatestDialog is null and the click throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void hubShowsTheFourSizesAndOpensTheCards() throws Exception {
        media(IMAGES, "DCIM/a.jpg", 2000);
        media(IMAGES, "DCIM/b.jpg", 500);
        media(VIDEO, "Movies/a.mp4", 30000);
        media(AUDIO, "Music/a.mp3", 7000);
        install("com.example.user", 0, 12000);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 90000);
        FileManagerActivity hub = open(FileManagerActivity.class);
        // The images add up to 2000 + 500 = 2500. The app size is the user APK's 12000 alone; the
        // 90000-byte system app is not counted.
        await(() -> size(2500).equals(text(hub, R.id.tv_image_count)) && size(12000).equals(text(hub, R.id.tv_app_count)));
        assertEquals(size(30000), text(hub, R.id.tv_video_count));
        assertEquals(size(7000), text(hub, R.id.tv_audio_count));

        hub.findViewById(R.id.clt_video).performClick();
        assertEquals(VideoManagerActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.clt_installation_package).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hubAsksForStorageAndOffersTheSettingsUntilItIsGranted() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<FileManagerActivity> controller = Robolectric.buildActivity(FileManagerActivity.class).setup();
        FileManagerActivity hub = controller.get();
        // The same request code comes back on the settings intent below.
        assertEquals(2456, shadowOf(hub).getLastRequestedPermission().requestCode);
        assertEquals(2, shadowOf(hub).getLastRequestedPermission().requestedPermissions.length);

        controller.windowFocusChanged(true);
        assertTrue(DeviceUtil.popupWindow.isShowing());
        DeviceUtil.popupWindow.getContentView().findViewById(R.id.setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(2456, settings.requestCode);

        // Back from the settings with the permission: the popup closes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        controller.windowFocusChanged(true);
        assertFalse(DeviceUtil.popupWindow.isShowing());
    }

    @Test
    public void appsAreListedAndTheSelectedOnesUninstalled() throws Exception {
        install("com.example.a", 0, 1000);
        install("com.example.b", 0, 3000);
        install("com.example.sys", ApplicationInfo.FLAG_SYSTEM, 5000);
        AppActivity screen = open(AppActivity.class);
        // Only the two user apps are listed; the system package is left out.
        await(() -> AppActivity.adapter.getItemCount() == 2);
        View first = row(screen.recyclerView, 0);
        assertTrue(((TextView) first.findViewById(R.id.app_label)).getText().toString().startsWith("label com.example."));
        assertEquals(View.GONE, screen.findViewById(R.id.anim_loading).getVisibility());

        // Nothing selected: no dialog.
        ShadowDialog.reset();
        screen.deleteButton.performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());

        first.performClick();
        String one = AppActivity.adapter.apps.get(0).packageName;
        assertEquals(screen.getString(R.string.delete_all, size(AppActivity.adapter.apps.get(0).size)), screen.deleteButton.getText().toString());
        screen.findViewById(R.id.clt_select_all).performClick();
        // Select-all sums 1000 + 3000 = 4000; the system app's 5000 is not included.
        assertEquals(screen.getString(R.string.delete_all, size(4000)), screen.deleteButton.getText().toString());

        screen.deleteButton.performClick();
        confirm();
        // One ACTION_DELETE intent is started per selected app, so there are two.
        Intent a = shadowOf(screen).getNextStartedActivity();
        Intent b = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, a.getAction());
        assertEquals(Intent.ACTION_DELETE, b.getAction());
        assertEquals(0, AppActivity.adapter.getSelectedCount());

        // The removal broadcast alone drives the refresh; the remaining row is the other package.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", one, null)));
        await(() -> AppActivity.adapter.getItemCount() == 1);
        assertFalse(one.equals(AppActivity.adapter.apps.get(0).packageName));
    }

    @Test
    public void audioIsListedAndTheSelectedFilesDeleted() throws Exception {
        File a = media(AUDIO, "Music/a.mp3", 1500);
        File b = media(AUDIO, "Music/b.mp3", 2500);
        AudioManagerActivity screen = Robolectric.buildActivity(AudioManagerActivity.class).setup().get();
        await(() -> screen.adapter.getItemCount() == 2);
        // Newest first.
        assertEquals("b.mp3", ((TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_audio_name)).getText().toString());

        row(screen.recyclerView, 0).findViewById(R.id.cb_audio_item).performClick();
        assertEquals(screen.getString(R.string.delete_all, size(2500)), screen.deleteButton.getText().toString());
        screen.deleteButton.performClick();
        confirm();
        // The provider's delete removes b's file; a and its row stay.
        await(() -> screen.adapter.getItemCount() == 1);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, rows(AUDIO));

        // Tapping the row plays it in another app.
        row(screen.recyclerView, 0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
    }

    @Test
    public void imageFoldersOpenTheTappedFolderAndDeleteItsSelectedImages() throws Exception {
        File camera = media(IMAGES, "DCIM/Camera/a.jpg", 100);
        File shot1 = media(IMAGES, "Pictures/Shots/b.jpg", 200);
        File shot2 = media(IMAGES, "Pictures/Shots/c.jpg", 300);
        ImageFolderActivity folders = Robolectric.buildActivity(ImageFolderActivity.class).setup().get();
        await(() -> folders.adapter.getItemCount() == 2);
        // Shots has two images and sits at row 0; Camera has one and sits at row 1.
        assertEquals("Camera", ((TextView) row(folders.recyclerView, 1).findViewById(R.id.tv_folder_name)).getText().toString());

        row(folders.recyclerView, 1).performClick();
        Intent open = shadowOf(folders).getNextStartedActivityForResult().intent;
        // The extra carries the tapped row's position. The intent built below passes 0 to open
        // Shots.
        assertEquals(1, open.getIntExtra("KEY_FOLDER_2_DETAILS", -1));
        ImageFolderDetailsActivity details = Robolectric.buildActivity(ImageFolderDetailsActivity.class, open).setup().get();
        await(() -> details.adapter.getItemCount() == 1);
        assertEquals(camera, details.adapter.files.get(0));

        Intent other = new Intent(app, ImageFolderDetailsActivity.class).putExtra("KEY_FOLDER_2_DETAILS", 0);
        ImageFolderDetailsActivity shots = Robolectric.buildActivity(ImageFolderDetailsActivity.class, other).setup().get();
        await(() -> shots.adapter.getItemCount() == 2);
        row(shots.recyclerView, 0).findViewById(R.id.iv_image_check).performClick();
        // Row 0 is c.jpg, 300 bytes.
        assertEquals(shots.getString(R.string.delete_junk_desc, size(300)), shots.deleteButton.getText().toString());
        shots.findViewById(R.id.btn_select).performClick();
        assertEquals(2, shots.adapter.getSelectedCount());
        shots.deleteButton.performClick();
        confirm();
        // This is checked without waiting: the list is empty as soon as the delete is confirmed.
        assertEquals(0, shots.adapter.getItemCount());
        assertFalse(shot1.exists() || shot2.exists());
        // Only the Camera image's row is left.
        assertEquals(1, rows(IMAGES));
    }

    @Test
    public void videosAreListedSelectedAndDeleted() throws Exception {
        File a = media(VIDEO, "Movies/a.mp4", 4000);
        File b = media(VIDEO, "Movies/b.mp4", 6000);
        VideoManagerActivity screen = Robolectric.buildActivity(VideoManagerActivity.class).setup().get();
        await(() -> screen.adapter.getItemCount() == 2);
        // b.mp4 (6000) is at row 0, so row 1 is a.mp4 (4000).
        assertEquals(size(6000), ((TextView) row(screen.recyclerView, 0).findViewById(R.id.tv_video_size)).getText().toString());

        row(screen.recyclerView, 1).findViewById(R.id.item_video_check_layout).performClick();
        assertEquals(screen.getString(R.string.delete_junk_desc, size(4000)), screen.deleteButton.getText().toString());
        screen.deleteButton.performClick();
        confirm();
        await(() -> screen.adapter.getItemCount() == 1);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(0, screen.adapter.getCheckedCount());
    }

    /** Serves one HTTP response with the given status and body on a loopback port. */
    static ServerSocket serve(String status, byte[] body) throws IOException {
        // Port 0 takes a free port. Only one connection is accepted, then the thread ends. If the
        // socket is closed before anyone connects, accept throws and the exception is swallowed.
        ServerSocket server = new ServerSocket(0);
        new Thread(() -> {
            try (Socket socket = server.accept()) {
                InputStream in = socket.getInputStream();
                // Reads the request up to its blank line.
                for (int state = 0; state < 4; ) {
                    int c = in.read();
                    state = c == -1 ? 4 : (c == '\r' || c == '\n') ? state + 1 : 0;
                }
                OutputStream out = socket.getOutputStream();
                // Content-Length and Connection: close let the client read exactly the body and
                // then see the stream end.
                out.write(("HTTP/1.1 " + status + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes());
                out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        }).start();
        return server;
    }

    /** Taps "check for updates" (menu row 4) on the Mine tab and waits for the check to end. */
    static void checkForUpdate(RecyclerView mineMenu) throws InterruptedException {
        row(mineMenu, 4).performClick();
        // The check counts as ended once ScanManager has no current task.
        await(() -> ScanManager.getInstance().currentTask == null);
    }

    @Test
    public void updateCheckSaysUpToDateOrOffersTheNewerApk() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow makes rootView available at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        RecyclerView menu = mine.rootView.findViewById(R.id.list);
        // The test edits this slot's dataJson in place and puts the bundled text back in finally,
        // so later tests see the bundled config again.
        AdSlotConfig slot = ConfigManager.getConfig(400002);
        String bundled = slot.dataJson;
        try {
            // The bundled config names no newer version.
            DeviceUtil.toast = null;
            checkForUpdate(menu);
            assertEquals(app.getString(R.string.latest_version), ShadowToast.getTextOfLatestToast());

            // A download that fails is tried at most three times per version, and says nothing.
            int closedPort;
            // The socket is bound and then closed, so the port is known and nothing listens on it;
            // connections to it are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                closedPort = socket.getLocalPort();
            }
            slot.dataJson = "{\"versionCode\":101004,\"apkUrl\":\"http://127.0.0.1:" + closedPort + "/a.apk\"}";
            ShadowToast.reset();
            // Four checks run against a port that refuses connections, yet the counter stops at 3.
            for (int i = 0; i < 4; i++) {
                checkForUpdate(menu);
            }
            assertEquals(3, DeviceUtil.getIntPref("download_times", 0));
            assertEquals(app.getString(R.string.update_tips), ShadowToast.getTextOfLatestToast());

            // A newer version gets its own three tries, and an error page is not kept as its APK.
            try (ServerSocket server = serve("404 Not Found", "no such file".getBytes())) {
                slot.dataJson = "{\"versionCode\":101005,\"apkUrl\":\"http://127.0.0.1:" + server.getLocalPort() + "/cleaner.apk\"}";
                checkForUpdate(menu);
            }
            // The new versionCode starts the count again: one failed try gives 1.
            assertEquals(1, DeviceUtil.getIntPref("download_times", 0));
            // The 404 body is not saved under the version's APK name.
            assertFalse(new File(ApkDownloadTask.apkDir, "cleaner101005.apk").exists());

            // "newer apk" is 9 bytes, which is the length checked on the saved APK below.
            byte[] apk = "newer apk".getBytes();
            try (ServerSocket server = serve("200 OK", apk)) {
                slot.dataJson = "{\"versionCode\":101005,\"versionName\":\"1.1.5\",\"updateLogs\":[\"faster scan\"],"
                        + "\"apkUrl\":\"http://127.0.0.1:" + server.getLocalPort() + "/cleaner.apk\"}";
                checkForUpdate(menu);
            }
        } finally {
            // This runs even when an assertion fails, so the shared config is always restored.
            slot.dataJson = bundled;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("1.1.5", ((TextView) dialog.findViewById(R.id.j0)).getText().toString());
        RecyclerView logs = dialog.findViewById(R.id.ix);
        // updateLogs has one entry, so the log list has one row.
        assertEquals(1, logs.getAdapter().getItemCount());
        assertEquals(9, new File(((UpdateDialog) dialog).apkPath).length());

        // The install intent carries a content Uri from the app's FileProvider authority. That is
        // why setUp clears the FileProvider cache: a root kept from an earlier test's storage
        // would not match this test's APK directory.
        dialog.findViewById(R.id.iw).performClick();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.galvevia.cleanexpert.fileprovider", install.getData().getAuthority());
    }
}
