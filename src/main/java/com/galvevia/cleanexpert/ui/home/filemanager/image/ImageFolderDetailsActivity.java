/*
 * Shows the images of one folder in a three-column grid where they can be selected and deleted.
 * The folder position arrives as an intent extra, and a DetailLoadTask fills the adapter on a
 * background thread. Selection lives in the adapter's selectedMap. The header check box and
 * refreshState keep that map, the check box icon and the delete button's size label in step. The
 * delete button opens the shared ConfirmDialog, and its confirmation goes to a
 * DetailConfirmListener.
 */
package com.galvevia.cleanexpert.ui.home.filemanager.image;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.ConfirmDialog;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.DetailBackListener;
import com.galvevia.cleanexpert.DetailConfirmListener;
import com.galvevia.cleanexpert.DetailLoadTask;
import com.galvevia.cleanexpert.DetailSelectAllListener;
import com.galvevia.cleanexpert.ImageFolderDetailsAdapter;
import com.galvevia.cleanexpert.MediaFileHelper;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SpaceItemDecoration;

import java.util.List;
import java.util.Map;

public class ImageFolderDetailsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ImageFolderDetailsAdapter.SelectionListener, View.OnClickListener, ImageFolderDetailsAdapter.ItemClickListener {
    public CheckBox checkBox;
    public ImageFolderDetailsAdapter adapter;
    public Button deleteButton;
    public RecyclerView recyclerView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_image_folder_details;
    }
    @Override
    public void initView() {
        ImageView view = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        checkBox = findViewById(R.id.cb_select);
        findViewById(R.id.btn_select).setOnClickListener(new DetailSelectAllListener(this));
        findViewById(R.id.ib_select).setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.rv_image_folder_details);
        deleteButton = findViewById(R.id.btn_select_delete);
        checkBox.setVisibility(View.VISIBLE);
        view.setImageResource(R.mipmap.back_icon_white);
        view.setOnClickListener(new DetailBackListener(this));
        title.setText(getString(R.string.image_text));
        title.setTextColor(getResources().getColor(R.color.white));
        checkBox.setOnCheckedChangeListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.dipToPx(this,10.0f)));
        adapter = new ImageFolderDetailsAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.selectionListener = this;
        deleteButton.setOnClickListener(this);
        adapter.clickListener = this;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns without effect while the adapter is still null.
        if (adapter != null) {
            if (isChecked) {
                // Select all flips only entries already present in selectedMap and redraws just
                // those positions with the iv_image_check payload. Example: {0:true, 1:false,
                // 2:false} becomes all true, and only positions 1 and 2 are notified.
                for(Map.Entry<Integer,Boolean> entry : adapter.selectedMap.entrySet()) {
                    if (!entry.getValue()) {
                        adapter.selectedMap.put(entry.getKey(),true);
                        adapter.notifyItemChanged(entry.getKey(),R.id.iv_image_check);
                    }
                }
                checkBox.setButtonDrawable(R.mipmap.check);
                deleteButton.setText(getString(R.string.delete_junk_desc,adapter.getSelectedSizeText()));
            } else {
                // The label is reset to 0B before clearSelection empties the adapter's selection.
                deleteButton.setText(getString(R.string.delete_junk_desc,"0B"));
                checkBox.setButtonDrawable(R.mipmap.not_check);
                adapter.clearSelection();
            }
        }
    }
    @Override
    public void onClick(View v) {
        // A press with no image selected does nothing, so the dialog never opens for an empty
        // selection.
        if (adapter.getSelectedCount() > 0) {
            ConfirmDialog.getInstance().showDialog(this);
            ConfirmDialog.getInstance().messageView.setText(getString(R.string.confirm_delete_desc,getString(R.string.delete_image_text)));
            // The dialog is one shared instance, so its callback is replaced on each open to route
            // the confirmation to this activity.
            ConfirmDialog.getInstance().callback = new DetailConfirmListener(this);
        }
    }
    @Override
    public void loadData() {
        // -1 is the default when the extra is missing. The check below then skips loading
        // entirely.
        int position = getIntent().getIntExtra("KEY_FOLDER_2_DETAILS",-1);
        if (position > -1) {
            // Takes the folder names of the first album returned by MediaFileHelper and lets
            // DetailLoadTask pick the folder by position.
            List<String> images = MediaFileHelper.getImageAlbums(this).get(0).folderNames;
            new Thread(new DetailLoadTask(this,images,position)).start();
        }
    }
    /**
     * Recomputes the footer and header from the adapter's counts. Zero selected shows 0B and an
     * unchecked box. All selected shows the check icon and checks the box. Anything in between,
     * e.g. 3 of 5, shows part_check and leaves the box's checked state as it was. setChecked
     * notifies onCheckedChanged only when the state changes, so a full selection runs the
     * select-all loop with nothing left to flip.
     */
    public void refreshState() {
        deleteButton.setText(getString(R.string.delete_junk_desc,adapter.getSelectedSizeText()));
        if (adapter.getSelectedCount() == 0) {
            deleteButton.setText(getString(R.string.delete_junk_desc,"0B"));
            checkBox.setButtonDrawable(R.mipmap.not_check);
            checkBox.setChecked(false);
        } else if (adapter.getSelectedCount() == adapter.getItemCount()) {
            checkBox.setButtonDrawable(R.mipmap.check);
            checkBox.setChecked(true);
        } else {
            checkBox.setButtonDrawable(R.mipmap.part_check);
        }
    }
}
