package com.galvevia.cleanexpert;

import android.view.View;

/**
 * Plays the "unlock now" animation on a locked red-envelope row; if it cannot load, the row shows
 * its action text instead.
 */
public class UnlockSvgaCallback implements AdSdkHelper.AdSdkCallback {
    public final HomeMenuAdapter.HomeMenuViewHolder holder;

    public UnlockSvgaCallback(HomeMenuAdapter.HomeMenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoaded(ScanResult result) {
        holder.animation.setVisibility(View.VISIBLE);
        holder.animation.b(result);
        holder.animation.j();
    }

    @Override
    public void onError() {
        holder.animation.setVisibility(View.GONE);
        holder.actionText.setVisibility(View.VISIBLE);
    }
}
