package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid over the images of one folder, shaped like VideoFileAdapter: selectedMap is keyed by
 * position and must hold an entry for every position before binding. A tap on the check mark
 * toggles the image, a tap on the picture opens it.
 */
public class ImageFolderDetailsAdapter extends RecyclerView.Adapter {
    public ItemClickListener clickListener;
    public SelectionListener selectionListener;
    public final Context context;
    public List<File> files = new ArrayList<>();
    /**
     * Keys are adapter positions, not files, so replacing or reordering files means rebuilding the
     * map. A missing key makes the Boolean unboxing in bind and onClick throw.
     */
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();

    public ImageFolderDetailsAdapter(Context context) {
        this.context = context;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final ImageView checkView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            checkView = itemView.findViewById(R.id.iv_image_check);
            imageView.setOnClickListener(this);
            checkView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == checkView) {
                selectedMap.put(position, !selectedMap.get(position));
                // The payload names the check mark. The full bind still runs, because no
                // payload-aware bind is overridden.
                notifyItemChanged(position, R.id.iv_image_check);
                // selectionListener must be the details screen, as with the video grid.
                if (selectionListener != null) {
                    ((ImageFolderDetailsActivity) selectionListener).refreshState();
                }
            } else if (clickListener != null) {
                // Runs only while clickListener is set, but the listener itself is never called;
                // the file opens directly.
                MediaFileHelper.openImage(context, files.get(position));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.files_item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        imageHolder.checkView.setImageResource(selectedMap.get(position) ? R.mipmap.check : R.mipmap.not_check);
        Glide.with(context).load(files.get(position).getAbsolutePath()).placeholder(R.drawable.files_image_placeholder).into(imageHolder.imageView);
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public int getSelectedCount() {
        int count = 0;
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        return count;
    }

    public String getSelectedSizeText() {
        long size = 0;
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                // Every selected key must be below files.size(). For example, selected files of
                // 1000000 and 500000 bytes sum to 1500000 before formatting.
                size += files.get(entry.getKey()).length();
            }
        }
        return Formatter.formatFileSize(context, size);
    }

    /**
     * Unchecks only the checked cells, so the others are not redrawn.
     */
    public void clearSelection() {
        // put on an existing key does not change the HashMap's structure, so iterating entrySet
        // here does not throw ConcurrentModificationException.
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedMap.put(entry.getKey(), false);
                notifyItemChanged(entry.getKey(), R.id.iv_image_check);
            }
        }
    }

    public interface ItemClickListener {
    }

    public interface SelectionListener {
    }
}
