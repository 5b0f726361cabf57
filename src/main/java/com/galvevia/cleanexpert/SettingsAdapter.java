/*
 * RecyclerView adapter for the settings list. Each row shows an IconItem's icon and label, a
 * divider, and a switch whose checked state comes from a boolean preference chosen by row
 * position. Tapping a switch goes to a SettingItemClickListener given the adapter and that
 * position. The first four positions are tied to fixed preference keys, so reordering items
 * changes which key each row shows.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public List<IconItem> items;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SettingViewHolder(LayoutInflater.from(activity).inflate(2131492988, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder settingHolder = (SettingViewHolder) holder;
        settingHolder.icon.setImageResource(items.get(position).iconRes);
        settingHolder.title.setText(items.get(position).label);

        // Positions 0 to 3 map to KEY_FLOATING_WINDOW, KEY_LOCK_SCREEN,
        // KEY_FLOATING_WINDOW_AND_DESKTOP and KEY_NOTIFICATION, and lock screen and notification
        // default to on. Any later position leaves the switch as a recycled holder had it.
        switch (position) {
            case 0:
                settingHolder.toggle.setChecked(DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false));
                break;
            case 1:
                settingHolder.toggle.setChecked(DeviceUtil.getBooleanPref("KEY_LOCK_SCREEN", true));
                break;
            case 2:
                settingHolder.toggle.setChecked(DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", false));
                break;
            case 3:
                settingHolder.toggle.setChecked(DeviceUtil.getBooleanPref("KEY_NOTIFICATION", true));
                break;
        }

        // Hides the divider under the last row; other rows show it, as a recycled holder may have
        // had it hidden.
        if (position == items.size() - 1) {
            settingHolder.divider.setVisibility(View.GONE);
        } else {
            settingHolder.divider.setVisibility(View.VISIBLE);
        }
        // Set on the switch rather than the row, so only the switch reacts; a new listener
        // carrying the bound position is made on each bind.
        settingHolder.toggle.setOnClickListener(new SettingItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // Zero until items is assigned, so the list shows empty before data arrives.
        return items == null ? 0 : items.size();
    }

    public SettingsAdapter(Activity context) {
        activity = context;
    }

    /**
     * Looks up the icon, title, switch and divider once per inflated row.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final SwitchCompat toggle;
        public final View divider;

        public SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.hq);
            title = itemView.findViewById(R.id.hv);
            toggle = itemView.findViewById(R.id.hu);
            divider = itemView.findViewById(R.id.hr);
        }
    }
}
