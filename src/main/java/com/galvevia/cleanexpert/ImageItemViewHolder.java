/*
 * Holds the views of one image tile: name, rounded thumbnail, checkbox and mask overlay. The
 * corner radius is set once in the constructor, so recycled holders keep it without rebinding.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.widget.RoundImageView;

import org.jetbrains.annotations.NotNull;

public class ImageItemViewHolder extends RecyclerView.ViewHolder {
    public View maskView;
    public CheckBox checkBox;
    public RoundImageView thumbView;
    public TextView nameView;

    public ImageItemViewHolder(@NonNull @NotNull View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.tv_image_name);
        thumbView = itemView.findViewById(R.id.iv_image_icon);
        checkBox = itemView.findViewById(R.id.cb_check);
        maskView = itemView.findViewById(R.id.v_mask);
        thumbView.setCornerRadius(10);
    }
}
