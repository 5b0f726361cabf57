/*
 * Feeds a RecyclerView three fixed menu rows, each showing an icon, a title and a subtitle from
 * resource ids. The entries are created in the constructor and bound by position from items. Row
 * views are inflated through MapUtils, and each holder looks up its child views once.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * The row count follows this list, so adding an entry adds a row.
     */
    public ArrayList<MenuEntry> items = new ArrayList<>();

    public MenuAdapter(Context context) {
        this.context = context;
        // Each MenuEntry holds three resource ids, which binding reads as iconRes, titleRes and
        // subtitleRes.
        items.add(new MenuEntry(2131820833, 2131820837, 2131231349));
        items.add(new MenuEntry(2131820831, 2131820835, 2131231339));
        items.add(new MenuEntry(2131820832, 2131820836, 2131231348));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuViewHolder(MapUtils.inflate(parent, 2131493146, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuHolder = (MenuViewHolder) holder;
        MenuEntry item = items.get(position);
        menuHolder.iconView.setImageResource(item.iconRes);
        // setText with an int treats it as a string resource id, so titleRes and subtitleRes must
        // name string resources.
        menuHolder.titleView.setText(item.titleRes);
        menuHolder.subtitleView.setText(item.subtitleRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            // title and icon are AppCompat's ids, which the row layout reuses.
            titleView = itemView.findViewById(R.id.title);
            subtitleView = itemView.findViewById(R.id.subtitle);
            iconView = itemView.findViewById(R.id.icon);
        }
    }
}
