package com.galvevia.cleanexpert;

import org.jetbrains.annotations.NotNull;

/**
 * Plays a loaded animation in a grid item, if its view is still bound.
 */
public class ItemSvgaCallback implements AdSdkHelper.AdSdkCallback {
    public final FunctionGridAdapter.ItemHolder holder;

    @Override
    public void onLoaded(@NotNull ScanResult result) {
        if (this.holder.svgaView != null) {
            this.holder.svgaView.b(result);
            this.holder.svgaView.j();
        }
    }

    public ItemSvgaCallback(FunctionGridAdapter.ItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
    }
}
