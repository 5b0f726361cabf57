/*
 * Shows the WeChat junk found by a background scan and lets the user open each file category or go
 * on to the result screen. initUi wires the buttons and a RecyclerView whose adapter is given
 * selectedItems. The WechatScanTask callback refills that list, and size reports come back through
 * selectionListener into totalSizeText. On each onResume, when storage write permission is
 * granted, a ScanFilesTask starts holding a ScanActivityRef to this screen. The category buttons
 * pass fileGroups and a 1-based page index to WechatFileActivity. The clean button passes the
 * shown size to the result screen.
 */
package com.galvevia.cleanexpert.ui.junk.wechat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.FileItem;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.ScanActivityRef;
import com.galvevia.cleanexpert.ScanFilesTask;
import com.galvevia.cleanexpert.SelectionStateListener;
import com.galvevia.cleanexpert.ThreadPoolHolder;
import com.galvevia.cleanexpert.WechatJunkAdapter;
import com.galvevia.cleanexpert.WechatJunkItem;
import com.galvevia.cleanexpert.WechatScanCallback;
import com.galvevia.cleanexpert.WechatScanTask;
import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WechatCleanActivity extends BaseActivity implements View.OnClickListener {
    public List<List<FileItem>> fileGroups;
    public TextView titleText;
    /**
     * Handed to WechatJunkAdapter and refilled in place by the scan callback, which then notifies
     * the adapter.
     */
    public ArrayList<WechatJunkItem> selectedItems = new ArrayList<>();
    public View imageButton;
    public View audioButton;
    public View emojiButton;
    public View miscButton;
    public View headerView;
    public TextView countText, sizeText, itemCountText, scanText;
    public TextView totalSizeText;
    public TextView cleanSizeText;
    public RecyclerView recyclerView;
    public WechatJunkAdapter adapter;

    @Override
    public void onResume() {
        super.onResume();
        // Without WRITE_EXTERNAL_STORAGE the scan is skipped silently; since this runs on every
        // resume, coming back from another screen starts a new scan.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        new ScanFilesTask(new ScanActivityRef(WechatCleanActivity.this)).executeOnExecutor(ThreadPoolHolder.executor);
    }


    @Override
    public void initUi() {
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.btn_clean).setOnClickListener(this);
        // These views are assigned in findViews, so it must run first or these calls throw
        // NullPointerException.
        imageButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        miscButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WechatJunkAdapter(this, selectedItems);
        recyclerView.setAdapter(adapter);
        new WechatScanTask(new WechatScanCallback() {
            @Override
            public void onScanFinished(ArrayList<WechatJunkItem> items) {
                // Everything found starts selected; the change notice reports the total.
                selectedItems.clear();
                selectedItems.addAll(items);
                adapter.notifyDataSetChanged();
            }
        }).executeOnExecutor(ThreadPoolHolder.executor);

        adapter.selectionListener = new SelectionStateListener() {
            @Override
            public void onSelectionState(boolean allSelected, boolean noneSelected) {
            }

            @Override
            public void onSizeChanged(double size) {
                // The adapter gives MB rounded to two places; the layout shows the unit beside it.
                totalSizeText.setText(size + "");
            }
        };

    }

    /**
     * Divides by 1024 twice to get MB, then rounds away from zero to two places. doubleValue drops
     * trailing zeros, so 1,000,000 bytes (0.9537 MB) gives "0.96MB", 1,572,864 gives "1.5MB" and 0
     * gives "0.0MB".
     */
    public final String formatSize(long bytes) {
        double size = (double) bytes / 1024 / 1024;
        return new BigDecimal(size)
                .setScale(2, BigDecimal.ROUND_UP).doubleValue() + "MB";
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_wechat;
    }


    @Override
    public void findViews() {
        recyclerView = findViewById(R.id.file_list);
        titleText = findViewById(R.id.titlebar_title);
        headerView = findViewById(R.id.header_view);
        totalSizeText = findViewById(R.id.path_text_view);
        titleText.setText(R.string.app_wechat_clean);
        imageButton = findViewById(R.id.image_button);
        audioButton = findViewById(R.id.audio_button);
        emojiButton = findViewById(R.id.emoji_button);
        miscButton = findViewById(R.id.misc_button);
        countText = findViewById(R.id.tv_total_cnt);
        sizeText = findViewById(R.id.tv_bottom);
        cleanSizeText = findViewById(R.id.tv_total);
        itemCountText = findViewById(R.id.already_clear_file);
        scanText = findViewById(R.id.tv_scan_result);
    }

    @Override
    public void onClick(View v) {
        // Category buttons map to 1 through 4, which WechatFileActivity turns into page index - 1;
        // the back and clean buttons leave index at 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.image_button:
                index = 1;
                openFileList(index);
                break;
            case R.id.audio_button:
                index = 2;
                openFileList(index);
                break;
            case R.id.emoji_button:
                index = 3;
                openFileList(index);
                break;
            case R.id.misc_button:
                index = 4;
                openFileList(index);
                break;
            case R.id.btn_clean:
                openResult();
                break;
        }
    }


    public void openResult() {
        Intent intent = new Intent(this, FunctionResultNewActivity.class);
        // Sends the size text shown in the header, as set by onSizeChanged, then finishes so that
        // back does not return here.
        intent.putExtra("key_clean_size", totalSizeText.getText().toString());
        intent.putExtra("key_function_result_type", FunctionType.WECHAT_CLEAN);
        launchActivity(intent);
        finish();
    }

    public final void openFileList(int index) {
        // Does nothing until fileGroups has been set, so taps before then are ignored.
        if (fileGroups == null) {
            return;
        }

        Intent intent = new Intent(this, WechatFileActivity.class);
        // The cast needs the runtime list to implement Serializable, or it throws
        // ClassCastException.
        intent.putExtra("list", (Serializable) fileGroups);
        intent.putExtra("position", index);
        launchActivity(intent);
    }
}
