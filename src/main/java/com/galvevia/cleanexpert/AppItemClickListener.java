/*
 * Toggles the selection flag of one app row and then lets the owning screen refresh its buttons.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

public final class AppItemClickListener implements View.OnClickListener {
    public final AppAdapter adapter;
    public final int position;

    public AppItemClickListener(AppAdapter appAdapter, int position) {
        this.adapter = appAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppAdapter adapter = this.adapter;
        int position = this.position;
        // Flips the stored flag for the captured position, for example false to true; the unboxing
        // needs an entry for that position.
        adapter.selections.put(position, !adapter.selections.get(position).booleanValue());
        AppAdapter.OnAppSelectionListener listener = adapter.listener;
        if (listener != null) {
            ((AppActivity) listener).updateButtonState();
        }
    }
}
