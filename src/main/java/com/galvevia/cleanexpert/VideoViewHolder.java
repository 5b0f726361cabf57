package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A video cell: thumbnail, size text, checkbox, and the area that toggles the checkbox.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView thumbView;
    public CheckBox checkBox;
    public View clickView;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_video_name);
        thumbView = itemView.findViewById(R.id.iv_video_thumb);
        checkBox = itemView.findViewById(R.id.cb_video_item);
        clickView = itemView.findViewById(R.id.v_video_click);
    }
}
