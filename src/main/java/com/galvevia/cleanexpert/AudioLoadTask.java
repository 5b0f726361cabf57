/*
 * Does no loading itself: it builds a LoadAudioFilesTask for the activity and posts it, so the
 * media query and view updates run on the handler's thread, not the caller's.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

/**
 * Moves the audio load onto DeviceUtil.mainHandler.
 */
public final class AudioLoadTask implements Runnable {
    public final AudioManagerActivity activity;

    public AudioLoadTask(AudioManagerActivity audioManagerActivity) {
        this.activity = audioManagerActivity;
    }

    @Override
    public final void run() {
        AudioManagerActivity activity = this.activity;
        LoadAudioFilesTask task = new LoadAudioFilesTask(activity);
        DeviceUtil.mainHandler.post(task);
    }
}
