/*
 * Lists videos in a three-column grid where they can be checked and deleted. A VideoListLoadTask
 * fills the adapter on a background thread started from loadData. The adapter's checkedStates map
 * records which positions are checked. The header check box, refreshState and the delete button
 * read or change that map, and the button label shows the checked size. Deletion goes through the
 * shared ConfirmDialog, with a VideoConfirmListener as its callback.
 */
package com.galvevia.cleanexpert.ui.home.filemanager.video;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.ConfirmDialog;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SpaceItemDecoration;
import com.galvevia.cleanexpert.VideoBackListener;
import com.galvevia.cleanexpert.VideoConfirmListener;
import com.galvevia.cleanexpert.VideoFileAdapter;
import com.galvevia.cleanexpert.VideoListLoadTask;
import com.galvevia.cleanexpert.VideoSelectAllListener;

import java.util.Map;
import java.util.Objects;

public class VideoManagerActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        VideoFileAdapter.SelectionListener, VideoFileAdapter.ItemClickListener {
    public VideoFileAdapter adapter;
    public Button deleteButton;
    public CheckBox checkBox;
    public RecyclerView recyclerView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_video_manager;
    }
    @Override
    public void initView() {
        ImageView view = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        deleteButton = findViewById(R.id.btn_delete);
        recyclerView = findViewById(R.id.rv_video_manager);
        checkBox = findViewById(R.id.cb_select);
        findViewById(R.id.ib_select).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_select).setOnClickListener(new VideoSelectAllListener(this));
        view.setImageResource(R.mipmap.back_icon_white);
        view.setOnClickListener(new VideoBackListener(this));
        title.setText(getString(R.string.video));
        title.setTextColor(getResources().getColor(R.color.white));
        checkBox.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.dipToPx(this,10.0f)));
        // Change animations are turned off so the per-item refresh from select all redraws the
        // check mark in place instead of cross-fading the cell. The cast throws ClassCastException
        // if the animator is not a SimpleItemAnimator, and requireNonNull throws if the list has
        // no animator.
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        Objects.requireNonNull(animator).setSupportsChangeAnimations(false);
        adapter = new VideoFileAdapter(this);
        recyclerView.setAdapter(adapter);
        deleteButton.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // The activity receives the adapter's selection and item-click callbacks through the
        // interfaces it implements.
        adapter.selectionListener = this;
        adapter.clickListener = this;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter != null) {
            if (isChecked) {
                // Entries already true are skipped, so only positions that change are notified,
                // with the cb_video_check payload. Positions missing from checkedStates are not
                // touched.
                for(Map.Entry<Integer,Boolean> entry : adapter.checkedStates.entrySet()) {
                    if (!entry.getValue()) {
                        adapter.checkedStates.put(entry.getKey(),true);
                        adapter.notifyItemChanged(entry.getKey(),R.id.cb_video_check);
                    }
                }
                checkBox.setButtonDrawable(R.mipmap.check);
                deleteButton.setText(getString(R.string.delete_junk_desc,adapter.getCheckedSizeText()));
            } else {
                // The label is reset before uncheckAll clears the adapter's states.
                deleteButton.setText(getString(R.string.delete_junk_desc,"0B"));
                checkBox.setButtonDrawable(R.mipmap.not_check);
                adapter.uncheckAll();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // A press with nothing checked is ignored.
        if (adapter.getCheckedCount() > 0) {
            ConfirmDialog.getInstance().showDialog(this);
            ConfirmDialog.getInstance().messageView.setText(getString(R.string.confirm_delete_desc,getString(R.string.delete_video)));
            // Replaces the shared dialog's callback each time so the confirmation reaches a
            // VideoConfirmListener bound to this activity.
            ConfirmDialog.getInstance().callback = new VideoConfirmListener(this);
        }
    }

    @Override
    public void loadData() {
        // Each call starts a new loading thread.
        new Thread(new VideoListLoadTask(this)).start();
    }

    /**
     * Brings the header box and delete label in line with the adapter. The size label is written
     * first and overwritten with 0B when nothing is checked. Example: with 4 videos, 0 checked
     * gives not_check, 4 checked gives check and a checked box, and 2 checked gives part_check
     * without changing the box's checked state.
     */
    public void refreshState() {
        deleteButton.setText(getString(R.string.delete_junk_desc,adapter.getCheckedSizeText()));
        if (adapter.getCheckedCount() == 0) {
            deleteButton.setText(getString(R.string.delete_junk_desc,"0B"));
            checkBox.setButtonDrawable(R.mipmap.not_check);
            // setChecked(false) calls onCheckedChanged, which runs uncheckAll on a selection
            // that is already empty.
            checkBox.setChecked(false);
        } else if (adapter.getCheckedCount() == adapter.getItemCount()) {
            // setChecked(true) fires onCheckedChanged only if the box was unchecked. The
            // select-all loop then finds every entry already true.
            checkBox.setButtonDrawable(R.mipmap.check);
            checkBox.setChecked(true);
        } else {
            checkBox.setButtonDrawable(R.mipmap.part_check);
        }
    }
}
