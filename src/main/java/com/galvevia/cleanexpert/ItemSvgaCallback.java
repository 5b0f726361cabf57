/*
 * Parse callback for a tool-list row: on load it hands the parsed SVGA video to the row holder's
 * animation view and starts it.
 */
package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class ItemSvgaCallback implements SVGAParser.ParseCompletion {
    public final ToolListAdapter.ToolListViewHolder holder;

    @Override
    public void onLoaded(@NotNull SVGAVideoEntity result) {
        // The holder's animation view may be null; then the parsed result is dropped, just as
        // parse errors are.
        if (this.holder.animation != null) {
            this.holder.animation.setVideoItem(result);
            this.holder.animation.startAnimation();
        }
    }

    public ItemSvgaCallback(ToolListAdapter.ToolListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onError() {
    }
}
