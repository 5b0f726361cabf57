package com.galvevia.cleanexpert;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Rows of a FileDetailFragment page: the page's files grouped by the day they were last changed,
 * one FileGroupViewHolder (with its own grid) per day, in the order the files come.
 */
public class FileDetailAdapter extends RecyclerView.Adapter<FileGroupViewHolder> {

    /** Page that the groups report their selection to (FileSelectCallback). */
    public interface SelectionCallback {
    }

    /** Lets a group reach this adapter, and through it the page. */
    public static class GroupCallback implements FileGroupViewHolder.Callback {
        public final FileDetailAdapter adapter;

        public GroupCallback(FileDetailAdapter adapter) {
            this.adapter = adapter;
        }
    }

    public FileType fileType;
    public SelectionCallback selectCallback;
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<List<FileItem>> groups = new ArrayList<>();

    /**
     * Grouping happens at construction, so a new adapter already has its rows.
     */
    public FileDetailAdapter(FileType fileType, List<FileItem> files) {
        this.fileType = fileType;
        setFiles(files);
    }

    /** Regroups the files; a null list gives no rows. */
    public void setFiles(List<FileItem> files) {
        // LinkedHashMap keeps days in the order their first file appears. Groups are sorted by
        // date only if the input already is.
        LinkedHashMap<String, List<FileItem>> byDay = new LinkedHashMap<>();
        if (files != null) {
            for (FileItem file : files) {
                // Trimmed so the grouping key and the shown title are the same string.
                String day = DeviceUtil.formatDate(file.lastModified).trim();
                if (!byDay.containsKey(day)) {
                    byDay.put(day, new ArrayList<FileItem>());
                }
                byDay.get(day).add(file);
            }
        }
        // titles and groups come from the same map, so index i in each refers to the same day.
        titles = new ArrayList<>(byDay.keySet());
        groups = new ArrayList<>(byDay.values());
        // The whole list is refreshed; no per-row change events are sent.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FileGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FileGroupViewHolder holder = new FileGroupViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_group, parent, false), fileType);
        // Every group gets a callback back to this adapter, which lets its selections reach the
        // page.
        holder.callback = new GroupCallback(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileGroupViewHolder holder, int position) {
        holder.title = titles.get(position);
        holder.titleView.setText(holder.title);
        // The grid shares the holder's list, so it is refilled in place.
        holder.items.clear();
        holder.items.addAll(groups.get(position));
        holder.adapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
}
