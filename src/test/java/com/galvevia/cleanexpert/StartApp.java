package com.galvevia.cleanexpert;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.Properties;

/**
 * Starts the app the way Android does, with Robolectric as the host: the manifest's Application,
 * then the launcher activity and each screen it goes on to, running the main looper until the app
 * settles; on the privacy dialog it presses Agree. A PNG of every screen (and open dialog) goes to
 * target/screens/. Run it with
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The build directory is where Robolectric's test config places resources.ap_.
        Properties config = new Properties();
        // If the properties file is missing from the test classpath, the stream is null and
        // Properties.load throws a NullPointerException.
        try (InputStream in = StartApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        // The screens folder sits beside the resource apk named in that file. If it cannot be
        // made, the first save throws FileNotFoundException.
        File dir = new File(new File(config.getProperty("android_resource_apk")).getParentFile(), "screens");
        dir.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        int screens = 0;
        // At most 5 screens, so activities that keep starting one another still end the run. A
        // started intent without an explicit component also ends it.
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // This runs only tasks due within 3 seconds of the clock; anything the screen delays
            // longer is never run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // Names start with the visit count, e.g. "1-WelcomeActivity", so the files sort in the
            // order reached.
            String name = (++screens) + "-" + activity.getClass().getSimpleName();
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            // The latest dialog can belong to an earlier screen; isShowing skips one that was
            // already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), new File(dir, name + "-dialog.png"));
                if (dialog instanceof PrivacyDialog) {
                    // As a first-time user does: Agree, and the app goes on to the main screen.
                    dialog.findViewById(R.id.agree).performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                }
            }
            // Each call takes the intent off the queue; null means no next screen, which ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertTrue("no screen was reached", screens > 0);
    }

    static void save(View view, File file) throws Exception {
        // createBitmap throws on a zero width or height, so a view that was never laid out gives a
        // 1x1 image.
        int w = Math.max(view.getWidth(), 1);
        int h = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
