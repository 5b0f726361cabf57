package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

/**
 * Closes the file manager screen when back is tapped.
 */
public final class BackClickListener2 implements View.OnClickListener {
    public final FileManagerActivity activity;

    public BackClickListener2(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
