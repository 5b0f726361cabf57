/*
 * One group row on the file page: a header with the group title, a type label, a select-all
 * checkbox and a nested RecyclerView of that group's files. The constructor picks a vertical list
 * for AUDIO and a three-column grid for the other types, then hands the items list to a
 * FileGridAdapter. Ticking the header box goes through SelectAllListener, which marks every
 * adapter item. The adapter reports item changes back through GroupSelectionListener.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileGroupViewHolder extends RecyclerView.ViewHolder {
    /**
     * Starts empty; it is given to the FileGridAdapter below.
     */
    public List<FileItem> items = new ArrayList<>();
    public RecyclerView recycler;
    public CheckBox selectAllBox;
    public TextView titleView;
    public FileGridAdapter adapter;
    public OnGroupClickListener listener;
    public TextView typeLabel;
    public FileType fileType;
    public String typeName;
    /** The group's title (its day); the header shows it with the selected count. */
    public String title;
    public Callback callback;

    public FileGroupViewHolder(@NonNull @NotNull View itemView, FileType type) {
        super(itemView);
        fileType = type;
        titleView = itemView.findViewById(R.id.ItemTypeTitleTextView);
        typeLabel = itemView.findViewById(R.id.tv_file_title);
        selectAllBox = itemView.findViewById(R.id.DeleteItemCheckBox);
        recycler = itemView.findViewById(R.id.file_list);
        // Declared as LinearLayoutManager because GridLayoutManager extends it, so one variable
        // and the adapter constructor take either kind.
        LinearLayoutManager layoutManager;
        if (fileType == FileType.AUDIO) {
            layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        }
        recycler.setLayoutManager(layoutManager);
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = recycler.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // ItemSpacingDecoration only sets offsets for a GridLayoutManager, so the AUDIO list gets
        // no spacing from it.
        recycler.addItemDecoration(new ItemSpacingDecoration(DeviceUtil.dipToPxGlobal(10f)));
        adapter = new FileGridAdapter(fileType, items, layoutManager);
        recycler.setAdapter(adapter);
        // Determine group type name
        switch (fileType) {
            default:
                typeName = "视频文件";
                break;
            case IMAGE:
                typeName = "图片文件";
                break;
            case EMOJI:
                typeName = "表情包文件";
                break;
            case AUDIO:
                typeName = "音频文件";
                break;
        }
        typeLabel.setText(typeName);
        selectAllBox.setOnClickListener(new SelectAllListener(this));
        adapter.listener = new GroupSelectionListener(this);
    }

    public interface OnGroupClickListener {}

    /** Reaches the page's adapter (FileDetailAdapter.GroupCallback). */
    public interface Callback {}
}
