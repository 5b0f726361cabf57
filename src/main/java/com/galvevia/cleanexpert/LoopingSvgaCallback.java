/*
 * Plays an SVGA animation on the held view once parsing succeeds. Parse errors are ignored, and
 * the view is left as it was.
 */
package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Svga加载回调封装类。
 */
public class LoopingSvgaCallback implements SVGAParser.ParseCompletion {
    public final SVGAImageView svgaView;

    public LoopingSvgaCallback(SVGAImageView svgaView) {
        this.svgaView = svgaView;
    }

    @Override
    public void onLoaded(SVGAVideoEntity result) {
        svgaView.setVideoItem(result);
        // A loop count of 0 makes the player repeat the animation without end.
        svgaView.loops = 0;
        svgaView.startAnimation();
    }

    @Override
    public void onError() {
    }
}
