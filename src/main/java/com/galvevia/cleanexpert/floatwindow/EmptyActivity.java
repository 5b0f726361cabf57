package com.galvevia.cleanexpert.floatwindow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.EmptyActivityCallback;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.ui.function.FunctionActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;
import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;
import com.galvevia.cleanexpert.ui.junk.shortvideo.ShortVideoActivity;
import com.galvevia.cleanexpert.ui.junk.wechat.WechatCleanActivity;
import com.galvevia.cleanexpert.ui.protection.ProtectionActivity;

/**
 * Opened by a tap on the floating ball: shows the floating-window ad (slot 600028), then opens
 * the page for what the ball showed.
 */
public class EmptyActivity extends Activity {

    public int state;
    public int statusFunction;
    public int randomStatus;
    public FunctionType functionType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout adContainer = new FrameLayout(this);
        setContentView(adContainer);
        Intent intent = getIntent();
        state = intent.getIntExtra("state", 0);
        // With the defaults 0, 2 and 3, a missing state matches neither marker, so the phone
        // booster opens.
        statusFunction = intent.getIntExtra("status_fuction", 2);
        randomStatus = intent.getIntExtra("status_random", 3);
        functionType = (FunctionType) intent.getSerializableExtra("homefunctiontype");
        // No loader means no ad for slot 600028. The page then opens at once. Otherwise opening it
        // is left to EmptyActivityCallback.
        if (AdHelper.createAdLoader(this, 600028, new EmptyActivityCallback(this, adContainer)) == null) {
            openResultPage(state, statusFunction, randomStatus, functionType);
            finish();
        }
    }

    /**
     * The ball's state picks the page: statusFunction (permissions missing) opens the protection
     * page, randomStatus opens the function the ball named, any other state the phone booster.
     */
    public void openResultPage(int state, int statusFunction, int randomStatus, FunctionType type) {
        Intent intent;
        if (state == statusFunction) {
            intent = new Intent(this, ProtectionActivity.class);
        } else {
            // A function is only taken for the randomStatus state. A null type also falls back,
            // since the switch below cannot take null.
            if (state != randomStatus || type == null) {
                type = FunctionType.PHONE_BOOSTER;
            }
            // Asked before the switch: the uninstall and network pages take it as an extra, and
            // the default case uses it to choose between cleaning and the result page.
            boolean canClean = CleanStatsManager.getInstance().canTriggerClean(type, false);
            switch (type) {
                case WECHAT_CLEAN:
                    intent = new Intent(this, WechatCleanActivity.class);
                    break;
                case SHORT_VIDEO_CLEAN:
                    intent = new Intent(this, ShortVideoActivity.class);
                    break;
                case UNINSTALL:
                case NETWORK_ACCELERATION:
                    // Both get the same two extras; only the target class differs.
                    intent = new Intent(this, type == FunctionType.UNINSTALL
                            ? FunctionResultActivity.class : NetworkAccelerationActivity.class);
                    intent.putExtra("key_function_result_type", type);
                    intent.putExtra("key_network_acceleration", canClean);
                    break;
                default:
                    if (canClean) {
                        intent = new Intent(this, FunctionActivity.class);
                        intent.putExtra("key_function_page_type", type);
                    } else {
                        intent = new Intent(this, FunctionResultNewActivity.class);
                        intent.putExtra("key_function_result_type", type);
                    }
                    break;
            }
        }
        startActivity(intent);
    }
}
