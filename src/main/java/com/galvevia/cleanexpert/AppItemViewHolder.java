/*
 * RecyclerView row holder that looks up the title text and icon views once at construction and
 * keeps the Context passed alongside the row view.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class AppItemViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public final Context context;

    public AppItemViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        this.context = context;
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon);
    }
}
