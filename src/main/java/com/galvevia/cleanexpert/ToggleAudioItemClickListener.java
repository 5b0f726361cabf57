/*
 * Flips the selection flag of one audio row when it is clicked and then asks the owning activity
 * to refresh its buttons.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

public final class ToggleAudioItemClickListener implements View.OnClickListener {
    public final AudioAdapter adapter;
    public final int position;

    public ToggleAudioItemClickListener(AudioAdapter audioAdapter, int position) {
        this.adapter = audioAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AudioAdapter adapter = this.adapter;
        int position = this.position;
        // The position is fixed at construction, so a true flag there becomes false; a position
        // with no entry throws on unboxing.
        adapter.selections.put(position, !adapter.selections.get(position).booleanValue());
        AudioAdapter.OnItemSelectListener listener = adapter.itemSelectListener;
        // itemSelectListener is cast to AudioManagerActivity, so only that class may be set.
        if (listener != null) {
            ((AudioManagerActivity) listener).updateButtonState();
        }
    }
}
