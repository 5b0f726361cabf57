package com.galvevia.cleanexpert;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterResultAnimListener implements ValueAnimator.AnimatorUpdateListener
{
    public final PhoneBoosterResultActivity activity;

    /**
     * Runs on every animator frame. An empty freedSize hides the number and unit; otherwise the
     * current animated value is shown as text.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if ( TextUtils.isEmpty(activity.freedSize))
        {
            activity.unitView.setVisibility(View.GONE);
            activity.valueText.setVisibility(View.GONE);
        }else
        {
            activity.valueText.setText(animation.getAnimatedValue().toString());
        }
    }

    public PhoneBoosterResultAnimListener(PhoneBoosterResultActivity activity) {
        this.activity = activity;
    }
}
