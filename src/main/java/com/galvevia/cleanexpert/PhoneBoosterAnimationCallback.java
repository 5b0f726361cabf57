/*
 * When an SVGA parse finishes, puts the animation into the result activity's animView, sets it to
 * play one loop and starts it; a parse error does nothing, leaving the view without an animation.
 */
package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterAnimationCallback implements SVGAParser.ParseCompletion {

    public final PhoneBoosterResultActivity activity;

    public PhoneBoosterAnimationCallback(PhoneBoosterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() { }

    @Override
    public void onLoaded(SVGAVideoEntity input) {
        this.activity.animView.setVideoItem(input);
        SVGAImageView svgaView = this.activity.animView;
        svgaView.loops = 1;
        svgaView.startAnimation();
    }
}
