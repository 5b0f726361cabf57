package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A voice file row: name, size, checkbox, and the area that toggles the checkbox.
 */
public class AudioViewHolder extends RecyclerView.ViewHolder {
    public TextView sizeView;
    public TextView nameView;
    public CheckBox checkBox;
    public View clickView;

    /**
     * Looks up the four views once per row view; each id must exist in the row layout, or its
     * field stays null.
     */
    public AudioViewHolder(@NonNull View itemView) {
        super(itemView);
        sizeView = itemView.findViewById(R.id.tv_audio_size);
        nameView = itemView.findViewById(R.id.tv_audio_name);
        checkBox = itemView.findViewById(R.id.cb_audio_item);
        clickView = itemView.findViewById(R.id.v_audio_click);
    }
}
