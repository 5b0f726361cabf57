/*
 * Passes a click on the view it listens to on to the activity's selectAllBox via performClick,
 * running whatever click handling that box has.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

public final class AudioSelectAllListener implements View.OnClickListener {
    public final AudioManagerActivity activity;

    public AudioSelectAllListener(AudioManagerActivity audioManagerActivity) {
        this.activity = audioManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectAllBox.performClick();
    }
}
