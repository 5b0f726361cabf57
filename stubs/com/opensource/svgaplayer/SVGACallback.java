package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player's playback callback, set on SVGAImageView's field {@code y}.
 * onStep gets the frame index and the share of the loop played (0..1].
 */
public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
