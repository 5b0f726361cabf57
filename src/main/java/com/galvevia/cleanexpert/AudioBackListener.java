/*
 * Finishes the AudioManagerActivity it holds when the view it listens to is clicked, closing that
 * screen with no other state change.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

public final class AudioBackListener implements View.OnClickListener {
    public final AudioManagerActivity activity;

    public AudioBackListener(AudioManagerActivity audioManagerActivity) {
        this.activity = audioManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
