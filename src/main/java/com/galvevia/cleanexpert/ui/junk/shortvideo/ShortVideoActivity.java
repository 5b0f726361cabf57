/*
 * Scans for short-video junk after a two-second delay, then shows the items found in a selectable
 * list with a clean button. loadData wires the back and clean buttons, shows a menu list while
 * waiting and posts a runnable to DeviceUtil.mainHandler. That runnable starts an AppSizeTask on
 * the shared thread pool and sets up the result adapter over the items list. When the scan reports
 * a total of zero, the screen goes straight to FunctionResultActivity. Otherwise it swaps the menu
 * list for the result list and animates the result panel and clean button in.
 */
package com.galvevia.cleanexpert.ui.junk.shortvideo;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.AppCacheAdapter;
import com.galvevia.cleanexpert.AppSizeTask;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.JunkItem;
import com.galvevia.cleanexpert.JunkScanCallback;
import com.galvevia.cleanexpert.MenuAdapter;
import com.galvevia.cleanexpert.NotificationHelper;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SelectionStateListener;
import com.galvevia.cleanexpert.ThreadPoolHolder;
import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;

import java.util.ArrayList;
import java.util.Objects;

public class ShortVideoActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_INDEX;
    public RecyclerView scanningList;
    public RecyclerView resultList;
    public TextView sizeText;
    public TextView totalSizeText;
    public TextView cleanButton;
    public View resultPanel;
    public TextView titleText;
    public AppCacheAdapter adapter;
    /**
     * Shared with AppCacheAdapter. onScanFinished clears and refills this same list, so the
     * adapter shows the scan results without being replaced.
     */
    public ArrayList<JunkItem> items = new ArrayList<>();
    public AppSizeTask scanTask;
    public Animation showAnimation;
    public Animation hideAnimation;
    public Runnable runnable;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public void loadData() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        scanningList.setLayoutManager(new LinearLayoutManager(this));
        MenuAdapter menuAdapter = new MenuAdapter(this);
        scanningList.setAdapter(menuAdapter);
        showAnimation = AnimationUtils.loadAnimation(this,R.anim.show_out_from_left);
        hideAnimation = AnimationUtils.loadAnimation(this,R.anim.hide_out_to_right);
        runnable = new Runnable() {
            @Override
            public void run() {
                // scanTask is set only once the delayed runnable runs, which is why onDestroy
                // checks it for null.
                scanTask = new AppSizeTask(new JunkScanCallback() {
                    @Override
                    public void onSizeUpdated(double size) { }
                    @Override
                    public void onScanFinished(ArrayList<JunkItem> list,double size) {
                        // Compares the text form of the double, so only a size of exactly 0.0
                        // opens the result page. A size of 0.01 prints as "0.01" and shows the
                        // list.
                        if ("0.0".equals(size+"")) {
                            openResultPage();
                        } else {
                            // Shows the raw double with no unit or rounding, e.g. 12.5 becomes
                            // "12.5".
                            sizeText.setText(size+"");
                            items.clear();
                            items.addAll(list);
                            scanningList.setVisibility(View.GONE);
                            resultList.setVisibility(View.VISIBLE);
                            resultPanel.setVisibility(View.VISIBLE);
                            resultPanel.startAnimation(showAnimation);
                            // Every item found starts out selected.
                            adapter.selectAll(true);
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(ShortVideoActivity.this,R.anim.layout_animation);
                            resultList.setLayoutAnimation(controller);
                            resultList.scheduleLayoutAnimation();
                            cleanButton.setVisibility(View.VISIBLE);
                            cleanButton.startAnimation(showAnimation);
                        }
                    }
                });
                Objects.requireNonNull(scanTask).executeOnExecutor(ThreadPoolHolder.executor);
                resultList.setLayoutManager(new LinearLayoutManager(ShortVideoActivity.this));
                adapter = new AppCacheAdapter(ShortVideoActivity.this,items);
                resultList.setAdapter(adapter);
                // onSizeChanged writes the selected size with an MB suffix, e.g. 3.2 becomes
                // "3.2MB". That text is what openResultPage later passes on.
                adapter.footer = new SelectionStateListener() {
                    @Override
                    public void onSizeChanged(double size) {
                        totalSizeText.setText(size+"MB");
                    }
                    @Override
                    public void onSelectionState(boolean selected, boolean notSelected) {
                        // Ignores the callback if the show animation was never loaded.
                        if (showAnimation == null) return;
                        // The button is shown when either flag is true while it is hidden, and
                        // hidden only when both flags are false while it is visible. Example:
                        // selected=false, notSelected=true with the button GONE shows it with the
                        // slide-in animation.
                        if ((selected && cleanButton.getVisibility() == View.GONE) || (notSelected &&cleanButton.getVisibility() == View.GONE)) {
                            cleanButton.setVisibility(View.VISIBLE);
                            cleanButton.startAnimation(showAnimation);
                        }
                        else if (!(selected) && !notSelected && cleanButton.getVisibility() == View.VISIBLE) {
                            cleanButton.startAnimation(hideAnimation);
                            cleanButton.setVisibility(View.GONE);
                        }
                    }
                };
            }
        };
        // The delayed post is removed in onDestroy, so a screen left within the delay starts no
        // scan.
        DeviceUtil.mainHandler.postDelayed(runnable,2000L);
    }
    /**
     * Passes the text currently in totalSizeText as key_clean_size, along with the
     * SHORT_VIDEO_CLEAN type, then finishes so this screen is not returned to.
     */
    public final void openResultPage(){
        Intent intent = new Intent(this, FunctionResultActivity.class);
        intent.putExtra("key_clean_size", totalSizeText.getText().toString());
        intent.putExtra("key_function_result_type", FunctionType.SHORT_VIDEO_CLEAN);
        launchActivity(intent);
        finish();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_short_video;
    }
    @Override
    public void initView() {
        scanningList = findViewById(R.id.rv_menu);
        resultList = findViewById(R.id.rv_result_list);
        sizeText = findViewById(R.id.tv_scan_size);
        totalSizeText = findViewById(R.id.tv_size);
        cleanButton = findViewById(R.id.btn_action);
        resultPanel = findViewById(R.id.rl_select_root);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(R.string.clean_short_video_text);
    }
    /**
     * Empty and does not call super, so the system back action is ignored. Only the iv_back button
     * closes the screen.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_action:
                openResultPage();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceUtil.mainHandler.removeCallbacks(runnable);
        // Cancels with interruption allowed. scanTask is still null when the screen closes before
        // the delayed runnable has run.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }
    @Override
    public void handleNotificationOpen() {
        // Runs only when the launching intent carries key_is_open_for_notifiy set to true. It then
        // reports event 100011 through DeviceUtil and asks NotificationHelper to pick its notify
        // type at random.
        if (getIntent().getBooleanExtra("key_is_open_for_notifiy",false)) {
            DeviceUtil.reportEventById(100011,"从常驻通知栏打开“安卓清理专家”次数");
            NotificationHelper.getInstance(this).randomizeNotifyType();
        }
    }
}
