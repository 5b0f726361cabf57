package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA player's parsed animation entity (SVGAPlayer is not served here). It holds
 * what the placeholder .svga assets describe: frame count, frames per second and a colour.
 */
public class SVGAVideoEntity {
    public final int frames;
    public final int fps;
    public final int color;

    public SVGAVideoEntity(int frames, int fps, int color) {
        this.frames = frames;
        this.fps = fps;
        this.color = color;
    }
}
