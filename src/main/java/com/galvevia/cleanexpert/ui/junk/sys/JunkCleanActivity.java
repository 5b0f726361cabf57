/*
 * Shows one junk scan as an expandable list of groups, with a scan animation, a running size total
 * and a clean button. initUi restores group titles and children from the serialized "GroupBean"
 * extra. The FileOperationListener callbacks then switch between the scanning and result panels,
 * retitle groups and refresh the adapter. Meanwhile progressListener receives totals from EventBus
 * and slides the clean button in or out. findViews must run before initUi, because initUi uses
 * every view it assigns. Tapping the clean button hands adapter.groups to JunkCleaner, opens the
 * result screen and closes this one.
 */
package com.galvevia.cleanexpert.ui.junk.sys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FileNode;
import com.galvevia.cleanexpert.FileOperationListener;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.JunkCleaner;
import com.galvevia.cleanexpert.EventBus;
import com.galvevia.cleanexpert.JunkCleanCallback;
import com.galvevia.cleanexpert.JunkScanResult;
import com.galvevia.cleanexpert.JunkExpandableAdapter;
import com.galvevia.cleanexpert.NamedSize;
import com.galvevia.cleanexpert.Observer;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SerializedState;
import com.galvevia.cleanexpert.Subscriber;
import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

import java.util.Objects;
import java.util.Random;

public class JunkCleanActivity extends BaseActivity implements View.OnClickListener, FileOperationListener {

    public SVGAImageView scanAnimView;
    public ExpandableListView listView;
    public TextView summaryText;
    public TextView sizeText;
    public LinearLayout resultLayout;
    public LinearLayout statusLayout;
    public LinearLayout scanLayout;
    public TextView pathText;
    public TextView cleanButton;
    public JunkExpandableAdapter adapter;
    public SerializedState groupBean;
    public long totalSize = 0;

    /**
     * Receives the running total from EventBus; registered in findViews and unregistered in
     * onDestroy, so the hub never keeps a reference to a destroyed screen.
     */
    public Subscriber<NamedSize> progressListener = new Subscriber<NamedSize>() {

        @Override
        public void onEvent(NamedSize namedSize) {
            // name carries the size text, which is shown as given, while size holds the raw number
            // that drives the button.
            String size = namedSize.name;
            totalSize = namedSize.size;
            sizeText.setText(size);
            // totalSize is a long, so this range test holds only for exactly zero: zero hides a
            // visible button, a positive total shows a hidden one, and a negative total returns
            // below without touching it. For example, a total of 1 skips this branch and slides
            // the button in if it was gone.
            if (totalSize < 0.000001 && totalSize > -0.000001) {
                if (cleanButton.getVisibility() == View.VISIBLE) {
                    cleanButton.setVisibility(View.GONE);
                    cleanButton.startAnimation(AnimationUtils.loadAnimation(JunkCleanActivity.this, R.anim.slide_hide_to_top));
                }
            } else {
                if (totalSize <= 0)
                    return;
                if (cleanButton.getVisibility() == View.GONE) {
                    cleanButton.setVisibility(View.VISIBLE);
                    cleanButton.startAnimation(AnimationUtils.loadAnimation(JunkCleanActivity.this, R.anim.slide_show_from_top));
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_junkclean;
    }

    @Override
    public void findViews() {
        scanAnimView = findViewById(R.id.scan_anim_view);
        listView = findViewById(R.id.file_expand_list);
        summaryText = findViewById(R.id.summary);
        sizeText = findViewById(R.id.file_size);
        pathText = findViewById(R.id.path_text_view);
        resultLayout = findViewById(R.id.scan_result);
        statusLayout = findViewById(R.id.scan_status);
        scanLayout = findViewById(R.id.scaning);
        cleanButton = findViewById(R.id.bt_clear);

        TextView content = findViewById(R.id.titlebar_title);
        content.setText(R.string.app_junk_clean);
        findViewById(R.id.back_button).setOnClickListener(this);
        EventBus.getInstance().register(progressListener, true);
    }

    @Override
    public void initUi() {
        // CENTER_CROP fills the view with the animation, cropping its edges rather than leaving
        // empty bands.
        scanAnimView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        SVGAParser.sharedInstance.loadAsset("scaning.svga", new JunkCleanCallback(this));

        Intent intent = getIntent();
        adapter = new JunkExpandableAdapter(this);
        if (intent != null) {
            groupBean = (SerializedState) intent.getSerializableExtra("GroupBean");
            if (groupBean != null) {
                if (groupBean.labels != null) {
                    // Only keys from 0 to labels.size() - 1 are checked, so a label stored under a
                    // higher key is skipped; each index used must also exist in adapter.groups.
                    // A label is the group's size text.
                    for (int i = 0; i < groupBean.labels.size(); i++) {
                        if (groupBean.labels.containsKey(i)) {
                            adapter.groups.get(i).title = groupBean.labels.get(i);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                pathText.setText(groupBean.name);
                adapter.loadChildren(groupBean.info);
                // A restored state starts on the scanning panel with the result panel removed from
                // layout.
                resultLayout.setVisibility(View.GONE);
                scanLayout.setVisibility(View.VISIBLE);
            } else {
                // Without a GroupBean extra initUi stops here, so the list never gets its adapter
                // or expand listener and the clean button gets no click handler.
                return;
            }
        }
        listView.setGroupIndicator(null);
        listView.setChildIndicator(null);
        listView.setAdapter(adapter);
        // setDelay takes a fraction of each item animation's duration, so 0.5 starts each row
        // halfway through the previous row's animation.
        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_scm_junk_clean_item);
        layoutAnimationController.setDelay(0.5f);
        listView.setLayoutAnimation(layoutAnimationController);
        listView.scheduleLayoutAnimation();

        // Routes the adapter's group arrow taps to expand or collapse calls on listView.
        adapter.listener = new JunkCleanListenerImpl();

        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onFileDeleted(FileNode fileNode) {
        // Swaps the scanning panel for the result panel and shows the node's label as the summary.
        JunkCleanActivity.this.scanLayout.setVisibility(View.GONE);
        JunkCleanActivity.this.resultLayout.setVisibility(View.VISIBLE);
        JunkCleanActivity.this.summaryText.setText(fileNode.label);
    }

    @Override
    public void onPositionChanged(int i) {
        if (JunkCleanActivity.this.scanLayout == null) {
            return;
        }
        // Position 0 brings back the scanning panel after a 50 ms delay; the posted task re-checks
        // scanLayout because it runs later than this call.
        if (i == 0) {
            Runnable r = new Runnable() {
                public void run() {
                    if (scanLayout == null) {
                        return;
                    }

                    scanLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.INVISIBLE);
                }
            };
            DeviceUtil.mainHandler.postDelayed(r, 50);
            // The button reappears only when the size text is non-empty and, once trimmed, is
            // neither "OB" nor "0B", so a zero-size label keeps it hidden.
            if (!TextUtils.isEmpty(sizeText.getText().toString()) && !sizeText.getText().toString().trim().equals("OB") && !sizeText.getText().toString().trim().equals("0B")) {
                if (cleanButton.getVisibility() == View.GONE) {
                    cleanButton.setVisibility(View.VISIBLE);
                    cleanButton.startAnimation(AnimationUtils.loadAnimation(JunkCleanActivity.this, R.anim.slide_show_from_top));
                }
            }
        }
        JunkExpandableAdapter groupAdapter = JunkCleanActivity.this.adapter;
        // Throws NullPointerException if the group at i is null, before the list is redrawn.
        Objects.requireNonNull(groupAdapter.groups.get(i));
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(int i, String s) {
        // Replaces the title of group i with s; i must be a valid group index.
        JunkCleanActivity.this.adapter.groups.get(i).title = s;
        JunkCleanActivity.this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSelected(JunkScanResult group) {
        if (adapter != null) {
            adapter.loadChildren(group);
            // stepToFrame with false jumps the animation to a fixed frame and leaves it paused
            // there instead of playing on.
            scanAnimView.stepToFrame(358, false);
        }
    }

    @Override
    public void onPathChosen(String label) {
        // The view updates go through DeviceUtil.runOnMainThread rather than running directly in
        // the caller's thread.
        DeviceUtil.runOnMainThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           statusLayout.setVisibility(View.VISIBLE);
                                           pathText.setText(label);
                                       }
                                   }
        );
    }

    @Override
    public void onFolderOpened(FileNode fileNode) {
        // Unlike onFileDeleted, this shows the result panel without hiding the scanning panel, and
        // its summary is the node's path.
        JunkCleanActivity.this.resultLayout.setVisibility(View.VISIBLE);
        JunkCleanActivity.this.summaryText.setText(fileNode.path);
    }

    @Override
    public void onRefresh() {
        if (JunkCleanActivity.this.adapter != null) {
            // every group entry is expected to be present before refreshing
            for (int i = 0; i < JunkCleanActivity.this.adapter.groups.size(); i++) {
                Objects.requireNonNull(JunkCleanActivity.this.adapter.groups.get(i));
            }
            JunkCleanActivity.this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_clear:
                // The cleaner takes adapter.groups directly, so it cleans whatever the list holds
                // at the moment of the tap.
                JunkCleaner.getInstance().clean(adapter.groups);
                // Adds a random value from 0 to 499 to the stored "key_clean_size" total; a stored
                // 1000, for example, becomes something from 1000 to 1499.
                DeviceUtil.putLongPref("key_clean_size", DeviceUtil.getLongPrefDefault("key_clean_size") + new Random().nextInt(500));
                CleanStatsManager.getInstance().canTriggerClean(FunctionType.JUNK_CLEAN, true);
                Intent intent = new Intent(this, JunkCleanerResultActivity.class);
                // The result screen receives the size as the displayed text, not the numeric
                // totalSize.
                intent.putExtra("key_clean_size", sizeText.getText().toString());
                intent.putExtra("key_function_result_type", FunctionType.JUNK_CLEAN);
                launchActivity(intent);
                // falls through: the page closes after cleaning
            case R.id.back_button:
                finish();
            default:
        }
    }

    /**
     * Expands or collapses a group when its arrow is tapped; isExpanded is the state the group
     * header was drawn with.
     */
    public class JunkCleanListenerImpl implements Observer {
        public void toggleTabExpand(int group, boolean isExpanded) {
            if (isExpanded) {
                listView.collapseGroup(group);
            } else {
                listView.expandGroup(group);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(progressListener);
    }

}
