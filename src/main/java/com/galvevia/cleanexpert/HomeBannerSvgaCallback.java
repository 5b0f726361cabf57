package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;

import org.jetbrains.annotations.NotNull;

/**
 * Plays a newly loaded banner animation. Load errors are ignored and the current animation stays.
 */
public class HomeBannerSvgaCallback implements SVGAParser.ParseCompletion {
    public final HomeFragment fragment;

    @Override
    public void onLoaded(@NotNull ScanResult result) {
        fragment.bannerSvgaView.b(result);
        fragment.bannerSvgaView.j();
    }

    public HomeBannerSvgaCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
    }
}
