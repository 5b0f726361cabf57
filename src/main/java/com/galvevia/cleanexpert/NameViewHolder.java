/*
 * RecyclerView holder for a row showing a group's name and size, with both text views found by id
 * at construction.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NameViewHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView sizeView;

    public NameViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.group_name);
        sizeView = itemView.findViewById(R.id.group_size);
    }
}
