package com.galvevia.cleanexpert;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterResultAnimListener implements ValueAnimator.AnimatorUpdateListener
{
    public final PhoneBoosterResultActivity activity;

    /**
     * Runs on every animator frame. An empty cleanSize hides the number and unit; otherwise the
     * current animated value is shown as text.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if ( TextUtils.isEmpty(activity.cleanSize))
        {
            activity.headerView.setVisibility(View.GONE);
            activity.titleText.setVisibility(View.GONE);
        }else
        {
            activity.titleText.setText(animation.getAnimatedValue().toString());
        }
    }

    public PhoneBoosterResultAnimListener(PhoneBoosterResultActivity activity) {
        this.activity = activity;
    }
}
