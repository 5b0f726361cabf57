/*
 * On each frame of a value animation, writes the animated value plus " MB" into the result
 * activity's header. When the activity's cleanSize is null or "", it hides the header and content
 * views instead, and because the check runs every frame they stay hidden for the whole animation.
 */
package com.galvevia.cleanexpert;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;

import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

public class JunkCleanerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final JunkCleanerResultActivity activity;

    public JunkCleanerAnimatorListener(JunkCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (TextUtils.isEmpty(activity.cleanSize)) {
            activity.contentView.setVisibility(View.GONE);
            activity.headerView.setVisibility(View.GONE);
        } else {
            activity.headerView.setText(animation.getAnimatedValue().toString() + " MB");
        }
    }
}
