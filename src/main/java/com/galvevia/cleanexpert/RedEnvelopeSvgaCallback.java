/*
 * Parse callback for a home menu row: on load it makes the holder's animation view visible, sets
 * the parsed video on it and starts it; a parse error leaves the view as it was.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class RedEnvelopeSvgaCallback implements SVGAParser.ParseCompletion {
    public final HomeMenuAdapter.HomeMenuViewHolder holder;

    @Override
    public void onLoaded(@NotNull SVGAVideoEntity result) {
        holder.animation.setVisibility(View.VISIBLE);
        holder.animation.setVideoItem(result);
        holder.animation.startAnimation();
    }

    public RedEnvelopeSvgaCallback(HomeMenuAdapter.HomeMenuViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
    }
}
