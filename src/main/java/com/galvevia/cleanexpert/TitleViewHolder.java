/*
 * Holds a row's single TextView, looked up once at construction so that binding can set text
 * without searching again; MainMenuAdapter uses it for the footer.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;

    public TitleViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.j5);
    }
}
