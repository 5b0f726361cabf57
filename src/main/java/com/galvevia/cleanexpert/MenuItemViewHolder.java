package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Menu row of the Mine tab: an icon and a label.
 */
public class MenuItemViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public TextView labelView;
    public ImageView iconView;

    public MenuItemViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The row layout must contain tv_menu_label and iv_menu_icon. findViewById returns null
        // otherwise, and binding would then fail.
        labelView = itemView.findViewById(R.id.tv_menu_label);
        iconView = itemView.findViewById(R.id.iv_menu_icon);
    }
}
