/*
 * Shows one category of files (video, audio, image or emoji) handed in through the fragment
 * arguments. initView reads the arguments and either fills the empty placeholder or hides it and
 * inflates a button layout. lazyLoad relies on the views initView looked up: it builds the
 * FileDetailAdapter and gives each listener this fragment. After files are removed, onFilesDeleted
 * prunes the list and resets the selection texts and the sizes array. buildHintText turns sizes[1]
 * into the hint text shown for the selection.
 */
package com.galvevia.cleanexpert;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.File;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class FileDetailFragment extends LazyLoadFragment {
    /**
     * Used when there are no arguments; otherwise replaced by "file_type". It picks the
     * placeholder, the button layout and the adapter mode.
     */
    public FileType fileType = FileType.VIDEO;
    public RecyclerView fileRecycler;
    public ViewStub otherStub;
    public ViewStub actionStub;
    public ImageView iconView;
    public TextView summaryText;
    public TextView totalSizeText;
    public CheckBox selectAllBox;
    public FileDetailAdapter adapter;
    /**
     * Set only on the empty path, together with iconRes.
     */
    public int titleRes;
    public int iconRes;
    public Button actionButton;
    public Button cleanButton;
    /**
     * The confirm button's label as inflated, kept so onFilesDeleted can put it back after
     * selection has changed the text.
     */
    public String actionText;
    /**
     * Selection totals; buildHintText reads index 1. onFilesDeleted replaces it with a new zeroed
     * two-element array.
     */
    public long[] sizes;
    public View emptyView;
    /**
     * onFilesDeleted removes from this list through its iterator, so the list must allow removal.
     */
    public List<FileItem> fileList;

    @Override
    public void initView(View rootView) {
        otherStub = rootView.findViewById(R.id.other_stub);
        actionStub = rootView.findViewById(R.id.action_stub);
        fileRecycler = rootView.findViewById(R.id.file_recycler);
        // Spacing of 10 dp.
        fileRecycler.addItemDecoration(new ItemSpacingDecoration(DeviceUtil.dipToPx(getContext(), 10)));
        fileRecycler.setHasFixedSize(true);
        fileRecycler.setNestedScrollingEnabled(false);
        fileRecycler.setFocusable(false);
        fileRecycler.setFocusableInTouchMode(false);
        // With change animations off, notifying a changed item, such as a toggled checkbox,
        // redraws it at once instead of cross-fading. The cast assumes the default animator type.
        RecyclerView.ItemAnimator animator = fileRecycler.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        emptyView = rootView.findViewById(R.id.empty_view);
        iconView = rootView.findViewById(R.id.empty_type_icon);
        summaryText = rootView.findViewById(R.id.tv_file_size);
        totalSizeText = rootView.findViewById(R.id.tv_total_size);
        // The same literal that onFilesDeleted writes back when the selection is cleared.
        totalSizeText.setText("全部");
        selectAllBox = rootView.findViewById(R.id.cb_check_all);
        Bundle args = getArguments();
        if (args != null) {
            fileType = (FileType) args.getSerializable("file_type");
            fileList = (List<FileItem>) args.getSerializable("file_list");
        }
        // A null list and an empty list both show the placeholder, with a title and icon picked
        // per type.
        if (fileList == null || fileList.isEmpty()) {
            // No files: show placeholder
            switch (fileType) {
                case VIDEO:
                    titleRes = R.string.type_video;
                    iconRes = R.drawable.empty_video_icon;
                    break;
                case AUDIO:
                    titleRes = R.string.type_audio;
                    iconRes = R.drawable.music;
                    break;
                case IMAGE:
                    titleRes = R.string.type_pic;
                    iconRes = R.drawable.empty_pic_icon;
                    break;
                case EMOJI:
                    titleRes = R.string.type_gif;
                    iconRes = R.drawable.empty_gif_icon;
                    break;
            }
            summaryText.setText(titleRes);
            iconView.setImageResource(iconRes);
        } else {
            // Has files: inflate appropriate layout
            emptyView.setVisibility(View.GONE);
            // VIDEO and IMAGE inflate action_stub, which holds both btn_confirm and btn_clean.
            // EMOJI and AUDIO inflate other_stub, so cleanButton stays null there, and lazyLoad
            // checks for that.
            switch (fileType) {
                case VIDEO:
                case IMAGE:
                    actionStub.inflate();
                    actionButton = rootView.findViewById(R.id.btn_confirm);
                    cleanButton = rootView.findViewById(R.id.btn_clean);
                    break;
                case EMOJI:
                case AUDIO:
                    otherStub.inflate();
                    actionButton = rootView.findViewById(R.id.btn_confirm);
                    break;
            }
            actionText = actionButton.getText().toString();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_file_detail;
    }

    @Override
    public void lazyLoad() {
        // The adapter gets the same list object that onFilesDeleted later prunes.
        adapter = new FileDetailAdapter(fileType, fileList);
        fileRecycler.setAdapter(adapter);
        adapter.selectCallback = new FileSelectCallback(this);
        selectAllBox.setOnClickListener(new DialogClickListener(this));
        if (actionButton != null) {
            actionButton.setOnClickListener(new ClearClickListener(this));
        }
        if (cleanButton != null) {
            cleanButton.setOnClickListener(new ShowDetailClickListener(this));
        }
    }

    /**
     * After a delete task: drops the files that are gone, regroups the rest and resets the
     * selection texts.
     */
    public void onFilesDeleted() {
        // Each item whose path no longer exists on disk is removed. Going through the iterator
        // avoids a ConcurrentModificationException while the list is walked.
        Iterator<FileItem> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            if (!new File(iterator.next().path).exists()) {
                iterator.remove();
            }
        }
        sizes = new long[2];
        selectAllBox.setChecked(false);
        totalSizeText.setText("全部");
        actionButton.setText(actionText);
        // Hands the pruned list back so the adapter regroups and redraws it.
        adapter.setFiles(fileList);
    }

    /**
     * Show a dialog with custom view.
     */
    public AlertDialog showDialog(View view, int width, int height) {
        // With no context (fragment detached) no dialog is built, so callers must handle null.
        if (getContext() == null) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Back and outside touches do not close it, so the caller must dismiss the returned
        // dialog.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        // show() runs before setContentView and setLayout, so the custom view replaces the built
        // layout and the size applies to the window that is now shown.
        dialog.show();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, height);
            // A ColorDrawable made with no color is transparent, so only the custom view's own
            // background shows.
            window.setBackgroundDrawable(new ColorDrawable());
        }
        return dialog;
    }

    public final String buildHintText(FileType type) {
        // VIDEO and IMAGE use one hint string; EMOJI and AUDIO use the other. Both format the
        // selected size sizes[1].
        if (type == FileType.VIDEO || type == FileType.IMAGE) {
            return getString(R.string.hint_select_video_num, formatMegabytes(sizes[1]));
        } else {
            return getString(R.string.hint_select_other_num, formatMegabytes(sizes[1]));
        }
    }

    public final String formatMegabytes(long bytes) {
        // ROUND_UP rounds away from zero to two decimals, and doubleValue drops trailing zeros.
        // For example, 1,572,864 bytes gives "1.5MB", 1,048,577 bytes gives 1.00000095 and then
        // "1.01MB", and 0 gives "0.0MB".
        double mb = bytes / 1024.0 / 1024.0;
        return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_UP).doubleValue() + "MB";
    }
}
