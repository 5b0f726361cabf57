/*
 * Audio screen built the same way as the app screen: a RecyclerView with item checkboxes, a
 * select-all box and a delete button labelled with the selected size. Its adapter is an instance
 * field, filled by AudioLoadTask on a background thread. The adapter's selections map, keyed by
 * position, drives the select-all box and the button text. Deletion goes through the shared
 * ConfirmDialog, with AudioDeleteConfirmListener as its callback.
 */
package com.galvevia.cleanexpert.ui.home.filemanager.audio;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.AudioAdapter;
import com.galvevia.cleanexpert.AudioBackListener;
import com.galvevia.cleanexpert.AudioDeleteConfirmListener;
import com.galvevia.cleanexpert.AudioLoadTask;
import com.galvevia.cleanexpert.AudioSelectAllListener;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.ConfirmDialog;
import com.galvevia.cleanexpert.R;

import java.util.Map;

public class AudioManagerActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AudioAdapter.OnItemSelectListener, AudioAdapter.OnDeleteListener {
    public RecyclerView recyclerView;
    public Button deleteButton;
    public CheckBox selectAllBox;
    /**
     * An instance field, unlike the app screen's static adapter, so nothing outside this screen
     * reaches it through the class.
     */
    public AudioAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    public void initView() {
        ImageView backButton = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        findViewById(R.id.tv_select_hint).setVisibility(View.VISIBLE);
        selectAllBox = findViewById(R.id.cb_all);
        View view = findViewById(R.id.clt_select_all);
        view.setOnClickListener(new AudioSelectAllListener(this));
        recyclerView = findViewById(R.id.av_files);
        deleteButton = findViewById(R.id.av_btn_delete_all);
        selectAllBox.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.audio));
        title.setTextColor(getResources().getColor(R.color.black));
        backButton.setImageResource(R.mipmap.fanhui_heise);
        backButton.setOnClickListener(new AudioBackListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AudioAdapter(this);
        deleteButton.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        selectAllBox.setOnCheckedChangeListener(this);
        // This activity serves as both the item-select listener and the delete listener for the
        // adapter.
        adapter.itemSelectListener = this;
        adapter.deleteListener = this;
    }

    @Override
    public void initData() {
        new Thread(new AudioLoadTask(this)).start();
    }

    @Override
    public void onClick(View v) {
        // With no selection, the button tap does nothing. Otherwise the dialog message is filled
        // with the audio label.
        if (adapter.getSelectedCount() > 0) {
            ConfirmDialog.getInstance().showDialog(this);
            ConfirmDialog.getInstance().messageView.setText(getString(R.string.dialog_file_msg, getString(R.string.dialog_msg_audio)));
            ConfirmDialog.getInstance().callback = new AudioDeleteConfirmListener(this);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on taps and also when updateButtonState calls setChecked with a new state.
        if (adapter != null) {
            if (isChecked) {
                // Flips only the entries still false and rebinds each one with the av checkbox id
                // as the payload. The keys are list positions.
                for (Map.Entry<Integer, Boolean> entry : adapter.selections.entrySet()) {
                    if (!entry.getValue()) {
                        adapter.selections.put(entry.getKey(), true);
                        adapter.notifyItemChanged(entry.getKey(), R.id.av_cb_select_item);
                    }
                }
                //全选
                selectAllBox.setButtonDrawable(R.mipmap.gouxuan_chengse);
                deleteButton.setText(getString(R.string.delete_all, adapter.getSelectedSize()));
            } else {
                // 取消全选
                deleteButton.setText(getString(R.string.delete_all, "0B"));
                selectAllBox.setButtonDrawable(R.mipmap.gouxuan2);
                adapter.deselectAll();
            }
        }
    }

    /**
     * Example with 3 items: 0 selected gives an unchecked box and 0B; 3 selected gives the full
     * icon and a checked box; 1 or 2 selected gives the half icon and leaves the checked state
     * unchanged.
     */
    public void updateButtonState() {
        deleteButton.setText(getString(R.string.delete_all, adapter.getSelectedSize()));
        if (adapter.getSelectedCount() == 0) {
            deleteButton.setText(getString(R.string.delete_all, "0B"));
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan2);
            // This setChecked(false) reaches onCheckedChanged, which then calls deselectAll on a
            // selection that is already empty.
            selectAllBox.setChecked(false);
        } else if (adapter.getSelectedCount() == adapter.getItemCount()) {
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan_chengse);
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan_bantouming);
        }
    }
}
