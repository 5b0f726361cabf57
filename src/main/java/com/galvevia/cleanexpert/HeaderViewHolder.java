package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Header of the Mine tab: the days the app has cleaned and the size cleaned so far.
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerView;
    public TextView bodyView;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both views are looked up once. A layout without these ids leaves them null.
        headerView = itemView.findViewById(R.id.tv_clean_days);
        bodyView = itemView.findViewById(R.id.tv_clean_size);
    }
}
