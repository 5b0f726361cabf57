/*
 * Lists image folders in a two-column grid whose contents come from a FolderLoadTask running on a
 * new background thread. initView builds the grid and its adapter and passes item taps to a
 * FolderItemClickListener. loadData starts the first load, and a result with request code 2182
 * starts the same task again.
 */
package com.galvevia.cleanexpert.ui.home.filemanager.image;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FolderBackListener;
import com.galvevia.cleanexpert.FolderItemClickListener;
import com.galvevia.cleanexpert.FolderLoadTask;
import com.galvevia.cleanexpert.ImageFolderAdapter;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SpaceItemDecoration;

public class ImageFolderActivity extends BaseActivity {
    public ImageFolderAdapter adapter;
    public RecyclerView recyclerView;
    @Override
    public int getLayoutId() {
        return R.layout.activity_image_folder;
    }
    @Override
    public void initView() {
        ImageView view = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.rv_image_folder);
        view.setImageResource(R.mipmap.back_icon_white);
        view.setOnClickListener(new FolderBackListener(this));
        title.setText(getString(R.string.image_text));
        title.setTextColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        // The 10 dp gap is converted to pixels for the current screen density, so the spacing
        // keeps its physical size on any screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.dipToPx(this,10.0f)));
        adapter = new ImageFolderAdapter(this);
        recyclerView.setAdapter(adapter);
        // Set only after the adapter exists. Each item tap goes to a FolderItemClickListener that
        // holds this activity.
        adapter.onItemClickListener = new FolderItemClickListener(this);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload the folders after returning from a delete request
        if (requestCode == 2182) {
            // Each matching result starts a fresh thread. Earlier load threads are not stopped
            // here.
            new Thread(new FolderLoadTask(this)).start();
        }
    }

    @Override
    public void loadData() {
        new Thread(new FolderLoadTask(this)).start();
    }
}
