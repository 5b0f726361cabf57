package com.galvevia.cleanexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.WebActivity;
import com.galvevia.cleanexpert.ui.setting.activity.AboutActivity;
import com.galvevia.cleanexpert.ui.setting.activity.FeedBackActivity;
import com.galvevia.cleanexpert.ui.setting.activity.SettingActivity;
import com.galvevia.cleanexpert.ui.setting.activity.TermsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab and the screens it opens: feedback, share, settings, about and terms; and the web
 * page of the lottery banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task already due on the paused main looper, without moving its clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so the list has laid out; a position that is not yet bound has no holder and
     * would throw here.
     */
    static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Intent nextStarted(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void mineTabShowsStatsAndOpensItsScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        // commitNow, so the fragment's views exist as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        idle();
        RecyclerView list = mine.rootView.findViewById(R.id.list);
        // Rows are header, feedback, share, settings, version and about, in that order.
        assertEquals(6, list.getAdapter().getItemCount());
        HeaderViewHolder header = (HeaderViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("" + CleanStatsManager.getInstance().getCleanDay(), header.headerView.getText().toString());
        assertEquals(CleanStatsManager.getInstance().getCleanSizeText(), header.bodyView.getText().toString());
        // The version title must match the app's version name.
        assertEquals("v1.1.3", ((TitleViewHolder) list.findViewHolderForAdapterPosition(4)).titleView.getText().toString());

        row(list, 1).performClick();
        assertEquals(FeedBackActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        row(list, 3).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        row(list, 5).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        // Share: slot 400002's text goes to the share sheet; an empty or unparsable config does nothing.
        row(list, 2).performClick();
        Intent chooser = nextStarted(host);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share text is wrapped inside the chooser intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("手机清理加速，一键释放空间", send.getStringExtra(Intent.EXTRA_TEXT));
        AdSlotConfig share = ConfigManager.getConfig(400002);
        String json = share.dataJson;
        // The slot config outlives this test, so its JSON is restored in finally.
        try {
            share.dataJson = "not json";
            row(list, 2).performClick();
            share.dataJson = "";
            row(list, 2).performClick();
            // Neither the unparsable nor the empty config queued any activity.
            assertNull(nextStarted(host));
        } finally {
            share.dataJson = json;
        }
    }

    @Test
    public void feedbackNeedsBothFields() {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        EditText title = activity.findViewById(R.id.et_feedback_title);
        EditText content = activity.findViewById(R.id.et_feedback_content);
        View submit = activity.findViewById(R.id.btn_feedback_submit);
        title.setText("卡顿");
        // Content that is only spaces counts as empty.
        content.setText("   ");
        submit.performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        content.setText("清理后仍然卡顿");
        submit.performClick();
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    static SwitchCompat toggle(RecyclerView list, int position) {
        // Position 0 is the floating window toggle, position 1 the lock screen toggle.
        return ((SettingsAdapter.SettingViewHolder) list.findViewHolderForAdapterPosition(position)).toggle;
    }

    @Test
    public void settingsPersistAndAskForTheirPermissions() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.setting_list);
        idle();
        // The lock screen feed is on by default.
        assertTrue(toggle(list, 1).isChecked());
        toggle(list, 1).performClick();
        idle();
        assertFalse(DeviceUtil.getBooleanPref("KEY_LOCK_SCREEN", true));
        assertFalse(toggle(list, 1).isChecked());

        // Without the overlay permission the floating window only opens its settings screen.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        // Denies the overlay permission for this app's uid.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        toggle(list, 0).performClick();
        idle();
        assertFalse(DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false));
        assertFalse(toggle(list, 0).isChecked());
        // The guide is started for a result, and its action is a platform settings action.
        Intent guide = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(guide.getAction().startsWith("android.settings."));
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        toggle(list, 0).performClick();
        assertTrue(DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false));

        // The stored values show again on a new settings screen.
        controller.pause().stop().destroy();
        list = Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.setting_list);
        idle();
        assertTrue(toggle(list, 0).isChecked());
        assertFalse(toggle(list, 1).isChecked());
    }

    @Test
    public void aboutOpensTheTerms() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.tv_about_terms).performClick();
        Intent terms = nextStarted(about);
        assertEquals(TermsActivity.class.getName(), terms.getComponent().getClassName());
        TermsActivity activity = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        // Terms are read from a bundled asset.
        assertEquals("file:///android_asset/terms.html", shadowOf(activity.webView).getLastLoadedUrl());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
        about.findViewById(R.id.back_button).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webPageLoadsTheBannerLinkAndGoesBackInHistory() {
        Intent intent = new Intent(app, WebActivity.class).putExtra("trigger_url", "https://example.com/lottery");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.webView;
        assertEquals("https://example.com/lottery", shadowOf(webView).getLastLoadedUrl());
        // Fakes page history, so the back key should go back instead of closing the page.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The back button closes the page even when there is history.
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());

        // Without a URL extra, the page loads its default link.
        WebActivity plain = Robolectric.setupActivity(WebActivity.class);
        assertTrue(shadowOf(plain.webView).getLastLoadedUrl().startsWith("https://engine.tuiaaag.com/index/activity"));
    }
}
