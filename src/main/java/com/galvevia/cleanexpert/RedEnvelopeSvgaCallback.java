package com.galvevia.cleanexpert;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Shows the red-envelope item's animation view and plays the loaded clip. Errors leave the view
 * unchanged.
 */
public class RedEnvelopeSvgaCallback implements AdSdkHelper.AdSdkCallback {
    public final FunctionListAdapter.ItemHolder holder;

    @Override
    public void onLoaded(@NotNull ScanResult result) {
        holder.svgaView.setVisibility(View.VISIBLE);
        holder.svgaView.b(result);
        holder.svgaView.j();
    }

    public RedEnvelopeSvgaCallback(FunctionListAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
    }
}
