package com.galvevia.cleanexpert.widget.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of text at a time, turning to the next every two seconds. The owner fills flipper
 * with a TextView per entry of dataList, styled by the public fields.
 */
public class TextBannerView extends FrameLayout {
    public List<String> dataList = new ArrayList<>();
    public ViewFlipper flipper;
    public boolean singleLine = true;
    public int textColor = Color.WHITE;
    public float textSize = 14;
    public int gravity = Gravity.CENTER;
    public int paintFlags = Paint.ANTI_ALIAS_FLAG;
    public int textStyle = Typeface.NORMAL;
    /** Set by stop(): the banner has served its purpose and does not flip again. */
    public boolean stopped;

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        // Each line shows for two seconds, with a 300 ms fade out of the old line and in of the
        // new.
        flipper.setFlipInterval(2000);
        AlphaAnimation in = new AlphaAnimation(0, 1);
        in.setDuration(300);
        AlphaAnimation out = new AlphaAnimation(1, 0);
        out.setDuration(300);
        flipper.setInAnimation(in);
        flipper.setOutAnimation(out);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void startFlipping() {
        // With one entry or none there is nothing to flip to. After stop() the banner stays still
        // even if started again.
        if (!stopped && dataList.size() > 1) {
            flipper.startFlipping();
        }
    }

    public void stopFlipping() {
        flipper.stopFlipping();
    }

    public void stop() {
        stopped = true;
        stopFlipping();
    }
}
