/*
 * Backs a RecyclerView of AppInfo rows with per-row check boxes, tracking selection in a map from
 * row position to flag that setApps rebuilds whenever it replaces the list. Rows are bound from
 * AppInfo fields, and click listeners created at bind time toggle the map entry for their
 * position. getSelectedCount, getSelectedSize and deselectAll then read or clear that map.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter {
    public final Context context;
    public List<AppInfo> apps = new ArrayList();
    /**
     * Keyed by adapter position; onBindViewHolder and the click listeners unbox these values, so
     * every bound position needs an entry, which setApps puts in.
     */
    public HashMap<Integer, Boolean> selections = new HashMap<>();
    /**
     * Set by the owner; the click listener casts it to AppActivity.
     */
    public OnAppSelectionListener listener;

    public interface OnAppSelectionListener {
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final TextView lastUpdated;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            label = itemView.findViewById(R.id.app_label);
            lastUpdated = itemView.findViewById(R.id.last_updated);
            sizeView = itemView.findViewById(R.id.app_size);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to parent itself.
        View view = LayoutInflater.from(context)
                .inflate(2131492975, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppViewHolder fileHolder = (AppViewHolder) holder;
        AppInfo app = apps.get(position);

        fileHolder.icon.setImageDrawable(app.icon);
        fileHolder.label.setText(app.label);
        fileHolder.lastUpdated.setText(app.lastUpdated);
        fileHolder.sizeView.setText(Formatter.formatFileSize(context, app.size));
        fileHolder.checkBox.setChecked(selections.get(position));

        // Listeners capture position at bind time, so rows moved without a rebind keep pointing at
        // their old positions.
        fileHolder.itemView.setOnClickListener(new CheckToggleListener(this, fileHolder, position));

        fileHolder.checkBox.setOnClickListener(new AppItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items instead of throwing.
        return apps == null ? 0 : apps.size();
    }

    public void setApps(List<AppInfo> newApps) {
        this.apps = newApps;
        selections.clear();
        for (int i = 0; i < newApps.size(); i++) {
            selections.put(i, false);
        }
        notifyDataSetChanged();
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

    public String getSelectedSize() {
        long totalSize = 0;
        for (HashMap.Entry<Integer, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                // Keys index apps, so two selected apps of 1,000,000 and 500,000 bytes give
                // 1,500,000 bytes before formatting.
                totalSize += apps.get(entry.getKey()).size;
            }
        }
        return Formatter.formatFileSize(context, totalSize);
    }

    public AppAdapter(Context context) {
        this.context = context;
    }

    public void deselectAll() {
        for (HashMap.Entry<Integer, Boolean> entry : selections.entrySet()) {
            if (entry.getValue()) {
                // Only rows that were checked are set back to false and re-bound; writing to an
                // existing key leaves the map's structure unchanged during the loop.
                selections.put(entry.getKey(), false);
                notifyItemChanged(entry.getKey(), R.id.checkbox);
            }
        }
    }
}
