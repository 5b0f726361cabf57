/*
 * Parse callback for the home banner: once the SVGA asset is parsed it sets the video on the
 * fragment's bannerSvgaView and starts it, while parse errors are ignored.
 */
package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class HomeBannerSvgaCallback implements SVGAParser.ParseCompletion {
    public final HomeFragment fragment;

    @Override
    public void onLoaded(@NotNull SVGAVideoEntity result) {
        fragment.bannerSvgaView.setVideoItem(result);
        fragment.bannerSvgaView.startAnimation();
    }

    public HomeBannerSvgaCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
    }
}
