/*
 * Manages the counter and error text views shown under a TextInputLayout and switches between
 * indicator states. The views go into a horizontal row that is built on first use and whose first
 * child is a weighted frame. getIndicatorView maps state 1 to counterView and state 2 to
 * errorView, and state 0 has no view. setIndicatorState moves from one state to another either
 * through a fade-and-slide AnimatorSet or at once, and then calls the layout's il, in and iw,
 * unless the two states are equal. currentState is the state shown now and pendingState is the
 * target.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class IndicatorController {
    public final Context context;
    @NonNull
    public final TextInputLayout inputLayout;
    /**
     * Distance in pixels, read from a dimension resource, that an incoming indicator slides down
     * from during an animated switch.
     */
    public final float translationYOffset;
    @Nullable
    public CharSequence errorText;
    public int errorTextAppearance;
    public int hintTextAppearance;
    public CharSequence hintText;
    public boolean errorEnabled;
    @Nullable
    public TextView errorView;
    @Nullable
    public ColorStateList errorTextColors;
    public LinearLayout indicatorArea;
    /**
     * Counts every view added, including those inside errorFrame; the row is hidden when the count
     * drops to 0.
     */
    public int indicatorCount;
    /**
     * Target state for the next switch: 0 for none, 1 for the counter, 2 for the error, matching
     * getIndicatorView.
     */
    public int pendingState;
    @Nullable
    public CharSequence counterText;
    public boolean counterEnabled;
    @Nullable
    public TextView counterView;
    @Nullable
    public ColorStateList counterTextColors;
    public FrameLayout errorFrame;
    /**
     * Counts only the views inside errorFrame; the frame is hidden when the count reaches 0.
     */
    public int frameIndicatorCount;
    /**
     * Updated at once for an instant switch, and only at the end of the animation for an animated
     * one.
     */
    public int currentState;
    @Nullable
    public Animator animator;

    public IndicatorController(@NonNull TextInputLayout paramTextInputLayout) {
        this.context = paramTextInputLayout.getContext();
        this.inputLayout = paramTextInputLayout;
        this.translationYOffset = this.context.getResources().getDimensionPixelSize(R.dimen.om);
    }

    public void addIndicator(TextView paramTextView, int paramInt2){
        // The row and frame are built on the first add. The frame gets width 0 and weight 1, so it
        // fills the space left over by the wrap-content views added after it.
        if (this.indicatorArea == null && this.errorFrame == null) {
            this.indicatorArea = new LinearLayout(this.context);
            this.indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            this.inputLayout.addView((View)this.indicatorArea, -1, -2);
            this.errorFrame = new FrameLayout(this.context);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, -2, 1.0F);
            this.indicatorArea.addView((View)this.errorFrame, (ViewGroup.LayoutParams)layoutParams1);
            // Padding is matched to the layout's j view only if j is already set; otherwise the
            // row keeps its padding as is.
            if (this.inputLayout.j != null)
                updateIndicatorPadding();
        }
        // Indices 0 and 1 go into the frame, where they are stacked. Any other index gets its own
        // wrap-content slot in the row.
        if ((paramInt2 == 0 || paramInt2 == 1) ? true : false) {
            this.errorFrame.setVisibility(View.VISIBLE);
            this.errorFrame.addView((View)paramTextView);
            this.frameIndicatorCount++;
        }else{
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(-2, -2);
            this.indicatorArea.addView((View)paramTextView, (ViewGroup.LayoutParams)layoutParams1);
        }
        this.indicatorArea.setVisibility(View.VISIBLE);
        this.indicatorCount++;
    }

    public final void addIndicatorAnimators(@NonNull List<Animator> paramList, boolean paramBoolean, @Nullable TextView paramTextView, int paramInt1, int paramInt2, int paramInt3) {
      // Adds animators only for a view that is enabled and is either the source or the target of
      // the switch.
      if (paramTextView != null && paramBoolean && (paramInt1 == paramInt3 || paramInt1 == paramInt2)) {
        float f;
        ObjectAnimator objectAnimator1;
    
        if (paramInt3 == paramInt1) {
          f = 1.0F;
        } else {
          f = 0.0F;
        } 
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(paramTextView, View.ALPHA, new float[] { f });
        objectAnimator2.setDuration(167L);
        objectAnimator2.setInterpolator(Interpolators.LINEAR);
        paramList.add(objectAnimator2);
        // The target fades to alpha 1 over 167 ms and also slides from -translationYOffset to 0
        // over 217 ms. The source only fades to 0.
        if (paramInt3 == paramInt1) {
          objectAnimator1 = ObjectAnimator.ofFloat(paramTextView, View.TRANSLATION_Y, new float[] { -this.translationYOffset, 0.0F });
          objectAnimator1.setDuration(217L);
          objectAnimator1.setInterpolator(Interpolators.LINEAR_OUT_SLOW_IN);
          paramList.add(objectAnimator1);
        } 
      } 
    }

    public void cancelAnimations() {
        if (this.animator != null)
            this.animator.cancel();
    }

    @ColorInt
    public int getCounterTextColor() {
        // Returns -1 when there is no counter view; as a color int that value is opaque white.
        return (this.counterView != null) ? this.counterView.getCurrentTextColor() : -1;
    }

    @Nullable
    public final TextView getIndicatorView(int paramInt) {
        // State 1 gives the counter view and state 2 the error view. State 0 and any other value
        // give null, which callers treat as nothing to show or hide.
        switch (paramInt) {
            case 1:
                return this.counterView;
            case 2:
                return this.errorView;
        }
        return null;
    }

    public boolean hasErrorText() {
        // True only while the pending state is 1, a counter view exists and counterText is not
        // empty.
        return (this.pendingState == 1 && this.counterView != null && !TextUtils.isEmpty(this.counterText));
    }

    public void removeIndicator(TextView paramTextView, int paramInt) {
        if (this.indicatorArea == null)
            return;
        // Mirrors addIndicator, so the index must match the one used when the view was added for
        // the right container's count to drop. The frame is hidden before the view is removed once
        // its count reaches 0.
        if (((paramInt == 0 || paramInt == 1) ? true : false) && this.errorFrame != null) {
          this.frameIndicatorCount--;
          if (this.frameIndicatorCount == 0)
            this.errorFrame.setVisibility(View.GONE); 
          this.errorFrame.removeView((View)paramTextView);
        }else{
            this.indicatorArea.removeView((View)paramTextView);
        }
        this.indicatorCount--;
        if (this.indicatorCount == 0)
          this.indicatorArea.setVisibility(View.GONE);
    }
    
    public void updateIndicatorPadding() {
        // Copies the start and end padding of the layout's j view onto the row, with zero top and
        // bottom padding.
        final boolean hasIndicator = this.indicatorArea != null && this.inputLayout.j != null;
        if (hasIndicator)
            androidx.core.view.ViewCompat.setPaddingRelative((View)this.indicatorArea, androidx.core.view.ViewCompat.getPaddingStart(inputLayout.j), 0, androidx.core.view.ViewCompat.getPaddingEnd(inputLayout.j), 0);
    }

    public final void setIndicatorState(int paramInt1, int paramInt2, boolean paramBoolean) {
    // Equal states return at once and the layout calls at the end are skipped.
    if (paramInt1 == paramInt2)
      return; 
    if (paramBoolean) {
      AnimatorSet animatorSet = new AnimatorSet();
      // On the animated path currentState keeps the old state until the animation ends.
      this.animator = animatorSet;

      ArrayList<Animator> arrayList = new ArrayList();
      // Both views are offered; each adds animators only if it is enabled and takes part. For
      // example, going from 1 to 2 fades the counter out and fades the error in with its slide.
      addIndicatorAnimators(arrayList, this.errorEnabled, this.errorView, 2, paramInt1, paramInt2);
      addIndicatorAnimators(arrayList, this.counterEnabled, this.counterView, 1, paramInt1, paramInt2);
      AnimatorSetHelper.playTogether(animatorSet, arrayList);
      final TextView fromView = getIndicatorView(paramInt1);
      final TextView toView = getIndicatorView(paramInt2);
      
        animatorSet.addListener(new AnimatorListenerAdapter() {
              public void onAnimationEnd(Animator param1Animator) {
                // Cancelling an AnimatorSet also calls onAnimationEnd. That is why the source is
                // hidden (INVISIBLE keeps its space), its text is cleared if it was the counter,
                // and the target is reset to its resting translation and full alpha.
                IndicatorController.this.currentState = paramInt2;
                IndicatorController.this.animator = null;
                if (fromView != null) {
                  fromView.setVisibility(View.INVISIBLE);
                  if (paramInt1 == 1 && IndicatorController.this.counterView != null)
                    IndicatorController.this.counterView.setText(null); 
                } 
                if (toView != null) {
                  toView.setTranslationY(0.0F);
                  toView.setAlpha(1.0F);
                } 
              }
              
              public void onAnimationStart(Animator param1Animator) {
                // The target is made visible at the start so its fade-in can be seen.
                if (toView != null)
                  toView.setVisibility(View.VISIBLE); 
              }
            });
        animatorSet.start();
    }else if (paramInt1 != paramInt2) {
      // Instant path: state 0 has no view, so it is skipped on either side.
      if (paramInt2 != 0) {
        TextView toView = getIndicatorView(paramInt2);
        if (toView != null) {
          toView.setVisibility(View.VISIBLE);
          toView.setAlpha(1.0F);
        } 
      } 
      if (paramInt1 != 0) {
        TextView fromView = getIndicatorView(paramInt1);
        if (fromView != null) {
          fromView.setVisibility(View.INVISIBLE);
          if (paramInt1 == 1)
            fromView.setText((CharSequence)null); 
        } 
      } 
      this.currentState = paramInt2;
    } 
    // The animate flag is passed on as the first argument of the layout's in.
    this.inputLayout.il();
    this.inputLayout.in(paramBoolean, false);
    this.inputLayout.iw();
}

    public final boolean shouldAnimateIndicator(@Nullable TextView paramTextView, @Nullable CharSequence paramCharSequence) {
        // Animates only when the layout is laid out and enabled and something has changed: the
        // states differ, there is no view, or the view's text differs from the given text.
        return (ViewCompat.isLaidOut((View)this.inputLayout) && this.inputLayout.isEnabled() && (this.pendingState != this.currentState || paramTextView == null || !TextUtils.equals(paramTextView.getText(), paramCharSequence)));
    }
    public void refreshErrorState() {
        // counterText is cleared and any running animation is cancelled before the next state is
        // chosen.
        this.counterText = null;
        cancelAnimations();
        // pendingState is recomputed only while state 1 is shown: 2 if errors are enabled and
        // hintText is not empty, otherwise 0. From any other state pendingState is left as it was.
        if (this.currentState == 1)
            if (this.errorEnabled && !TextUtils.isEmpty(this.hintText)) {
                this.pendingState = 2;
            }else this.pendingState = 0;
        // Passing null as the text makes the text check differ for a counter view that holds text,
        // so the switch animates whenever the layout is laid out and enabled.
        setIndicatorState(this.currentState, this.pendingState, shouldAnimateIndicator(this.counterView, null));
    }
}
