package com.galvevia.cleanexpert;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * A screen that first plays an SVGA animation over its content, then shows the content:
 * initBeforeView runs before the layout is set, the usual hooks follow, and when the animation
 * named by getSvgaUrl has played once (or cannot be loaded) replaceContent takes it away.
 */
public abstract class SvgaSplashActivity extends BaseActivity {

    public SVGAImageView svgaView;

    public void initBeforeView() {
    }

    public abstract String getSvgaUrl();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the activity's layout and base setup do not exist yet.
        initBeforeView();
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, so the animation lies on top of the layout already in
        // android.R.id.content.
        svgaView = new SVGAImageView(this);
        // The opaque white background hides the content until the view is removed.
        svgaView.setBackgroundColor(Color.WHITE);
        svgaView.setScaleType(SVGAImageView.ScaleType.CENTER_INSIDE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(svgaView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        SVGAParser.sharedInstance.loadAsset(getSvgaUrl(), new SVGAParser.ParseCompletion() {
            @Override
            public void onLoaded(SVGAVideoEntity result) {
                // The parse may finish after the activity started finishing, and then nothing is
                // played.
                if (isFinishing()) {
                    return;
                }
                // A single loop, so SplashFinishListener.onFinished runs once and removes the
                // view.
                svgaView.loops = 1;
                svgaView.callback = new SplashFinishListener(SvgaSplashActivity.this);
                svgaView.setVideoItem(result);
                svgaView.startAnimation();
            }

            @Override
            public void onError() {
                // When the asset cannot be parsed, the content is shown at once.
                if (!isFinishing()) {
                    replaceContent();
                }
            }
        });
    }

    /** Takes the animation away, showing the content under it. */
    public void replaceContent() {
        // The null check covers a call made before onCreate built the view. GONE also takes the
        // view out of layout.
        if (svgaView != null) {
            svgaView.stopAnimation(true);
            svgaView.setVisibility(android.view.View.GONE);
        }
    }
}
