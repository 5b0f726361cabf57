/*
 * Runs the scan screen for one function type, taken from the intent extra
 * "key_function_page_type". initView binds the views and registers the event subscriber, which
 * later shows battery or temperature values as events arrive. initData labels the screen for the
 * type and registers a battery broadcast receiver. It also starts a scanning animation and runs a
 * ScanTask on the shared pool. When the scan ends, the results refill the list that the adapter
 * shows and every item is selected. The adapter's selection listener then shows the selected size
 * and fades the action button in or out. The action button opens a result screen chosen by type
 * and closes this one. onDestroy undoes the subscription and receiver and cancels the scan.
 */
package com.galvevia.cleanexpert.ui.function;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.BatteryReceiver;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.EventBus;
import com.galvevia.cleanexpert.ThreadPoolHolder;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.BatteryStatus;
import com.galvevia.cleanexpert.JunkItem;
import com.galvevia.cleanexpert.JunkItemAdapter;
import com.galvevia.cleanexpert.JunkScanCallback;
import com.galvevia.cleanexpert.NotificationHelper;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.ScanTask;
import com.galvevia.cleanexpert.SelectionStateListener;
import com.galvevia.cleanexpert.Subscriber;
import com.galvevia.cleanexpert.FunctionScanSvgaCallback;

import java.util.ArrayList;

public class FunctionActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_MODE = 0;
    /**
     * Read by the event subscriber, both scan callbacks, the selection listener and onClick.
     */
    public FunctionType functionType;
    public SVGAImageView svgaImage;
    public TextView valueText;
    public ImageView iconView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView unitText;
    public TextView statusText;
    public TextView sizeText;
    public LinearLayout sizeLayout;
    public RelativeLayout animLayout;
    public ProgressBar progressBar;
    public TextView actionButton;

    public RecyclerView recyclerView;
    public JunkItemAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so onScanFinished refills it in place
     * rather than replacing it.
     */
    public ArrayList<JunkItem> items = new ArrayList<>();
    /**
     * Created in initData and cancelled in onDestroy so the scan does not outlive the screen.
     */
    public ScanTask scanTask;
    /**
     * Stays null until initData registers it, which is why onDestroy checks it before
     * unregistering.
     */
    public BatteryReceiver batteryReceiver;
    /**
     * Both animations are loaded in initData. Until then onSelectionState returns early, so the
     * button is never toggled without them.
     */
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;

    /**
     * Reacts to scan events by page type: BATTERY shows the index with one of two status
     * strings, COOL_DOWN shows the value; other types ignore the event.
     */
    public Subscriber<BatteryStatus> scanObserver = new Subscriber<BatteryStatus>() {
        @Override
        public void onEvent(BatteryStatus value) {
            switch (functionType) {
                case BATTERY: {
                    statusText.setVisibility(View.VISIBLE);
                    // An index of 30 or below takes the first status string. An index of 31 or
                    // above takes the second.
                    if (value.index < 31) {
                        statusText.setText(getResources().getString(2131820777));
                    } else {
                        statusText.setText(getResources().getString(2131820778));
                    }
                    // Appending "" turns the number into text, so setText shows the value instead
                    // of looking it up as a resource id.
                    valueText.setText(value.index + "");
                    animLayout.startAnimation(AnimationUtils.loadAnimation(FunctionActivity.this, R.anim.show_out_from_left));
                    break;
                }
                case COOL_DOWN: {
                    statusText.setVisibility(View.VISIBLE);
                    subtitleText.setVisibility(View.VISIBLE);
                    valueText.setText(value.value + "");
                    animLayout.startAnimation(AnimationUtils.loadAnimation(FunctionActivity.this, R.anim.show_out_from_left));
                    statusText.setText(getResources().getString(2131820600));
                }
            }
        }
    };

    @Override
    public void initView() {
        svgaImage = findViewById(2131297055);
        recyclerView = findViewById(2131297017);
        valueText = findViewById(2131297054);
        iconView = findViewById(2131296619);
        statusText = findViewById(2131297479);
        subtitleText = findViewById(R.id.title_template);
        unitText = findViewById(2131297491);
        sizeText = findViewById(2131297473);
        sizeLayout = findViewById(2131296912);
        animLayout = findViewById(2131297042);
        actionButton = findViewById(2131297446);
        progressBar = findViewById(2131297000);
        titleText = findViewById(2131297476);
        // This close button's id is matched in onClick, which finishes the screen.
        findViewById(2131296394).setOnClickListener(this);
        actionButton.setOnClickListener(this);
        // Paired with the unregister call in onDestroy. Without that call the bus would keep
        // calling into a destroyed screen.
        EventBus.getInstance().register(scanObserver, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription, the receiver and the scan are all released here, matching what
        // initView and initData set up.
        EventBus.getInstance().unregister(scanObserver);
        if (batteryReceiver != null)
            unregisterReceiver(batteryReceiver);
        if (this.scanTask != null)
            this.scanTask.cancel(true);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Opens that arrive from the persistent notification are reported as an event and
            // change the notification type.
            if (getIntent().getBooleanExtra("key_is_open_for_notifiy", false)) {
                DeviceUtil.reportEventById(100011, "从常驻通知栏打开“安卓清理专家”次数");
                NotificationHelper.getInstance(this).randomizeNotifyType();
            }
            // functionType must be set before the switch below and before any scan or event
            // callback, all of which switch on it without a null check.
            this.functionType = (FunctionType) getIntent().getSerializableExtra("key_function_page_type");
            // Types not listed keep res at 0, which setText then receives as a resource id.
            int res = 0;
            // Only three types set a title, unit and icon here; every other type leaves the
            // defaults in place.
            switch (functionType) {
                case PHONE_BOOSTER: {
                    res = 2131820638;
                    unitText.setText("MB");
                    actionButton.setText("立即加速");
                    iconView.setImageResource(2131231172);
                    break;
                }
                case BATTERY:
                    res = 2131820637;
                    unitText.setText("KWH");
                    actionButton.setText("立即优化");
                    iconView.setImageResource(2131231168);
                    break;
                case COOL_DOWN: {
                    res = 2131820639;
                    unitText.setVisibility(View.GONE);
                    iconView.setImageResource(2131231173);
                    break;
                }
            }
            titleText.setText(res);
            this.batteryReceiver = new BatteryReceiver();
            // Battery-changed is a sticky broadcast, so the receiver also gets the current state
            // when it is registered. It is unregistered in onDestroy.
            registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

            svgaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The animation asset loads asynchronously; the callback is given this activity so it
            // can use the SVGA view.
            SVGAParser.sharedInstance.loadAsset("scaning.svga", new FunctionScanSvgaCallback(this));
        }

        this.scanTask = new ScanTask(new JunkScanCallback() {
            @Override
            public void onSizeUpdated(double size) {
                // Only PHONE_BOOSTER shows the running size, e.g. 12.5 becomes "12.5"; other types
                // ignore updates.
                switch (functionType) {
                    case PHONE_BOOSTER: {
                        valueText.setText(size + "");
                        break;
                    }
                }
            }

            @Override
            public void onScanFinished(ArrayList<JunkItem> junkItems, double totalSize) {
                progressBar.setVisibility(View.GONE);
                // The old entries are cleared first so that a repeated finish does not append
                // duplicates to the shared list.
                items.clear();
                items.addAll(junkItems);
                // Every found item starts out selected.
                adapter.selectAll(true);
                FunctionActivity functionActivity = FunctionActivity.this;
                LayoutAnimationController animate = AnimationUtils.loadLayoutAnimation(functionActivity, R.anim.layout_animation);
                functionActivity.recyclerView.setLayoutAnimation(animate);
                functionActivity.recyclerView.scheduleLayoutAnimation();
                // Jumps the scan animation to a fixed frame without playing on, which ends the
                // scanning visual.
                svgaImage.stepToFrame(358, false);
            }
        });
        // Runs on the shared pool executor rather than the default one; the task takes no
        // parameters.
        this.scanTask.executeOnExecutor(ThreadPoolHolder.executor, new Void[0]);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.show_out_from_left);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.hide_out_to_right);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JunkItemAdapter(this, items);
        recyclerView.setAdapter(adapter);
        adapter.selectionListener = new SelectionStateListener() {
            @Override
            public void onSizeChanged(double size) {
                // Only PHONE_BOOSTER shows the selected size, e.g. 12.5 becomes "12.5MB".
                switch (functionType) {
                    case PHONE_BOOSTER: {
                        sizeLayout.setVisibility(View.VISIBLE);
                        sizeText.setText(size + "MB");
                    }
                }
            }

            @Override
            public void onSelectionState(boolean hasUnSelected, boolean hasSelected) {
                if (fadeInAnimation == null)
                    return;
                // The button appears when the list has any item, selected or not, and is currently
                // hidden. Checking visibility avoids restarting the animation on every change. For
                // example, after all three items are selected, hasSelected is true, so a hidden
                // button fades in.
                if ((hasUnSelected && actionButton.getVisibility() == View.GONE) || (hasSelected && actionButton.getVisibility() == View.GONE)) {
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.startAnimation(fadeInAnimation);
                } else {
                    // The button fades out only when neither flag is set, i.e. the list is empty,
                    // and it is currently shown.
                    if (!hasUnSelected && !hasSelected && actionButton.getVisibility() == View.VISIBLE) {
                        // The animation starts before the view is hidden so that the fade-out can
                        // still play.
                        actionButton.startAnimation(fadeOutAnimation);
                        actionButton.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    public int getLayoutId() {
        return 2131492906;
    }
    @Override
    public void onClick(View button) {
        switch (button.getId()) {
            case 2131296394:
                finish();
                break;
            case 2131297446:
                CleanStatsManager.getInstance().canTriggerClean(functionType, true);
                Intent intent;
                // PHONE_BOOSTER and JUNK_CLEAN have their own result screens; every other type
                // uses the generic one.
                if (functionType.equals(FunctionType.PHONE_BOOSTER)) {
                    intent = new Intent(this, PhoneBoosterResultActivity.class);
                } else if (functionType.equals(FunctionType.JUNK_CLEAN)) {
                    intent = new Intent(this, JunkCleanerResultActivity.class);
                } else {
                    intent = new Intent(this, FunctionResultActivity.class);
                }
                // Passes the size text as displayed, e.g. "12.5MB", which the result screen tests
                // for emptiness.
                intent.putExtra("key_clean_size", sizeText.getText().toString());
                intent.putExtra("key_function_result_type", functionType);
                launchActivity(intent);
                // Finishing means back from the result screen does not return to this scan screen.
                finish();
        }
    }
}
