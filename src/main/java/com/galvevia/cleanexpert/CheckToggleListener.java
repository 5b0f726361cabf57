/*
 * Toggles one app row's selection when tapped: it flips the checkbox and the adapter's stored flag
 * for the bound position, then asks the activity to refresh its delete button.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

import java.util.Objects;

public final class CheckToggleListener implements View.OnClickListener {
    public final AppAdapter adapter;
    public final AppAdapter.AppViewHolder holder;
    public final int position;

    public CheckToggleListener(AppAdapter adapter, AppAdapter.AppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppAdapter appAdapter = this.adapter;
        AppAdapter.AppViewHolder viewHolder = this.holder;
        Objects.requireNonNull(appAdapter);
        // Both lines read the stored flag before it changes, so checkbox and map get the same new
        // value; stored false becomes a checked box and true. An entry for position must exist.
        viewHolder.checkBox.setChecked(!appAdapter.selections.get(position).booleanValue());
        appAdapter.selections.put(position, Boolean.valueOf(true ^ appAdapter.selections.get(position).booleanValue()));
        AppAdapter.OnAppSelectionListener onAppSelectionListener = appAdapter.listener;
        // The selection listener is treated as the AppActivity itself.
        if (onAppSelectionListener != null) {
            ((AppActivity) onAppSelectionListener).updateButtonState();
        }
    }
}
