/*
 * Handles the agree and disagree buttons of the privacy dialog in WelcomeActivity. Agree saves
 * consent under "key_start_app", sets AdConfig.agreedPrivacy, and runs the SDK, ad helper, startup
 * task and third-party setup in that order. It then opens the main screen at once if
 * CleanMasterApp.isAdInitialized is already true, or after a 2000 ms wait with a progress bar
 * otherwise. Disagree dismisses the dialog and finishes the activity.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;

public class WelcomeClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                DeviceUtil.putBooleanPref("key_start_app", true);
                AdConfig.agreedPrivacy = true;
                AdConfig.initSdk();
                AdHelper.initialize(AdConfig.application, AdConfig.appName, AdConfig.channel, AdConfig.versionName, "YOUR_BAIDU_APP_ID", "YOUR_APP_ID_1", "YOUR_APP_ID_2", "YOUR_APP_ID_2", "", AdConfig.deviceId, "http://log.example/pb/clean/", "http://log.example/api/clean/", "http://log.example/clean/log");
                StartupTaskRunner.runTasks();
                AdConfig.initThirdParty();
                if (CleanMasterApp.isAdInitialized) {
                    Dialog dialog = activity.privacyDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    activity.goToMain();
                } else {
                    // Hides the dialog text and buttons during the wait, so agree cannot be
                    // pressed a second time.
                    activity.privacyContent.setVisibility(View.GONE);
                    activity.privacyButtons.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The flag is not checked again when the delay ends, so goToMain runs after 2
                    // s either way.
                    activity.progressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Dialog dialog = activity.privacyDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            activity.goToMain();
                        }
                    }, 2000);
                }
                break;

            case R.id.disagree:
                Dialog dialog = activity.privacyDialog;
                // The dialog is dismissed before finish so its window is not left attached to an
                // activity that is going away.
                if (dialog != null) {
                    dialog.dismiss();
                }
                activity.finish();
                break;
        }
    }
}
