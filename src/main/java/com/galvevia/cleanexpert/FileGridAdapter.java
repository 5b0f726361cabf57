package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FileGridAdapter extends RecyclerView.Adapter {

    public FileType mediaType;
    public List<FileItem> items;
    public Context context;
    public RecyclerView.LayoutManager layoutManager;

    public FileGridAdapter(FileType mediaType, List<FileItem> items, RecyclerView.LayoutManager layoutManager) {
        this.mediaType = mediaType;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    public final RelativeLayout.LayoutParams createItemLayoutParams() {
        if (layoutManager != null) {
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int columns = gridLayoutManager.getSpanCount();
                int margin = DeviceUtil.dipToPxGlobal(40.0F);
                int itemWidth = (gridLayoutManager.getWidth() - margin) / columns;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        itemWidth
                );
                return params;
            }
        }
        return null;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (mediaType == FileType.AUDIO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_audio_file_layout, parent, false);
            return new AudioViewHolder(view);
        } else if (mediaType == FileType.VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_file_video_layout, parent, false);
            return new VideoViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_media_file_layout, parent, false);
            return new ImageItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        FileItem item = items.get(position);
        String sizeText = item.sizeText;
        String path = item.path;
        String name = item.name;


        if (mediaType == FileType.AUDIO) {
            AudioViewHolder audioHolder = (AudioViewHolder) holder;
            audioHolder.sizeView.setText(sizeText);
            audioHolder.nameView.setText(name);
            audioHolder.checkBox.setChecked(item.checked);
        } else if (mediaType == FileType.VIDEO) {
            holder.itemView.setLayoutParams(createItemLayoutParams());
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.nameView.setText(sizeText);
            Glide.with(context).load(path).placeholder(R.drawable.action_bar_icon).into(videoHolder.thumbView);
            videoHolder.checkBox.setChecked(item.checked);
        } else {
            holder.itemView.setLayoutParams(createItemLayoutParams());
            ImageItemViewHolder imageHolder = (ImageItemViewHolder) holder;
            imageHolder.nameView.setText(sizeText);
            int placeholder = mediaType == FileType.IMAGE ? R.drawable.ic_image_default : R.drawable.ic_emoji_default;
            Glide.with(context)
                    .load(path)
                    .placeholder(placeholder)
                    .into(imageHolder.thumbView);
            imageHolder.checkBox.setChecked(item.checked);
        }

        CheckBox checkBox = null;
        View maskView = null;
        if (holder instanceof ImageItemViewHolder) {
            ImageItemViewHolder imageViewHolder = (ImageItemViewHolder) holder;
            checkBox = imageViewHolder.checkBox;
            maskView = imageViewHolder.maskView;
        } else if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            checkBox = videoViewHolder.checkBox;
            maskView = videoViewHolder.clickView;
        } else if (holder instanceof AudioViewHolder) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            checkBox = audioViewHolder.checkBox;
            maskView = audioViewHolder.clickView;
        }

        if (checkBox != null && maskView != null) {
            maskView.setOnClickListener(new MaskClickListener(checkBox));
            checkBox.setOnClickListener(new CheckClickListener(this, checkBox, position));
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, item));

        if (listener != null) {
            // Refresh the group header's select-all state.
            FileGroupViewHolder group = ((GroupSelectionListener) listener).holder;
            int checkedCount = 0;
            for (FileItem groupItem : group.adapter.items) {
                if (groupItem.checked) {
                    checkedCount++;
                }
            }
            if (checkedCount == 0) {
                group.selectAllBox.setButtonDrawable(2131231176);
                group.selectAllBox.setChecked(false);
            } else if (checkedCount == group.items.size()) {
                group.selectAllBox.setButtonDrawable(2131231176);
                group.selectAllBox.setChecked(true);
            } else {
                group.selectAllBox.setButtonDrawable(2131230970);
            }
            group.titleView.setText(checkedCount == 0 ? group.title
                    : group.itemView.getContext().getString(2131820988, group.title, "" + checkedCount));

            // Refresh the page's overall selection summary.
            FileGroupViewHolder.Callback groupCallback = group.callback;
            if (groupCallback != null) {
                FileDetailAdapter.SelectionCallback selectionCallback =
                        ((FileDetailAdapter.GroupCallback) groupCallback).adapter.selectCallback;
                if (selectionCallback != null) {
                    FileDetailFragment page = ((FileSelectCallback) selectionCallback).page;
                    long[] stats = new long[2];
                    long selectedCount = 0L;
                    long selectedSize = 0L;
                    for (FileItem pageItem : page.fileList) {
                        if (pageItem.checked) {
                            selectedCount += 1L;
                            selectedSize += pageItem.size;
                        }
                    }
                    stats[0] = selectedCount;
                    stats[1] = selectedSize;
                    page.sizes = stats;
                    long selected = stats[0];
                    Button actionButton;
                    String actionText;
                    if (selected == page.fileList.size()) {
                        page.selectAllBox.setButtonDrawable(2131231176);
                        page.selectAllBox.setChecked(true);
                        page.totalSizeText.setText(page.getString(2131820980, String.valueOf(selected)));
                        actionButton = page.actionButton;
                        if (actionButton == null) {
                            return;
                        }
                        actionText = page.buildHintText(page.fileType);
                    } else if (selected == 0L) {
                        page.selectAllBox.setButtonDrawable(2131231176);
                        page.selectAllBox.setChecked(false);
                        page.totalSizeText.setText("\u5168\u90e8");
                        actionButton = page.actionButton;
                        if (actionButton == null) {
                            return;
                        }
                        actionText = page.actionText;
                    } else {
                        page.selectAllBox.setButtonDrawable(2131230970);
                        page.totalSizeText.setText(page.getString(2131820980, String.valueOf(selected)));
                        actionButton = page.actionButton;
                        if (actionButton == null) {
                            return;
                        }
                        actionText = page.buildHintText(page.fileType);
                    }
                    actionButton.setText(actionText);
                }
            }
        }
    }

    public interface SelectionListener {
    }

    public SelectionListener listener;
}
