package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The audio screen's list, the twin of AppAdapter over files. Selection state is kept by list
 * position, so the keys must stay 0..size-1 and match files.
 */
public class AudioAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<File> files = new ArrayList<>();
    public HashMap<Integer, Boolean> selections = new HashMap<>();
    /**
     * ToggleAudioItemClickListener casts it to AudioManagerActivity, so only that class should be
     * set.
     */
    public OnItemSelectListener itemSelectListener;
    public OnDeleteListener deleteListener;

    public interface OnItemSelectListener {
    }

    public interface OnDeleteListener {
    }

    public AudioAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audio_file_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder audioHolder = (AudioViewHolder) holder;
        File file = files.get(position);
        audioHolder.nameView.setText(file.getName());
        audioHolder.sizeView.setText(Formatter.formatFileSize(context, file.length()));
        audioHolder.checkBox.setChecked(selections.get(position));
        // The box toggles the selection; the rest of the row plays the file in another app.
        audioHolder.checkBox.setOnClickListener(new ToggleAudioItemClickListener(this, position));
        audioHolder.itemView.setOnClickListener(new AudioOpenClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    public int getSelectedCount() {
        int count = 0;
        for (HashMap.Entry<Integer, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds up the lengths of the selected files and formats them.
     */
    public String getSelectedSize() {
        long totalSize = 0;
        for (HashMap.Entry<Integer, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                totalSize += files.get(entry.getKey()).length();
            }
        }
        return Formatter.formatFileSize(context, totalSize);
    }

    /**
     * Clears only checked rows, so unchecked rows are not redrawn.
     */
    public void deselectAll() {
        for (HashMap.Entry<Integer, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                selections.put(entry.getKey(), false);
                notifyItemChanged(entry.getKey(), R.id.av_cb_select_item);
            }
        }
    }
}
