/*
 * Click handler that closes the file manager screen by finishing its activity, which returns the
 * user to the previous screen on the back stack.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class FileManagerBackListener implements View.OnClickListener {
    public final FileManagerActivity activity;

    public FileManagerBackListener(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
