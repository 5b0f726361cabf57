/*
 * Shows the given drawable as an overlay on the host while an animation runs: it is set when the
 * animation starts and cleared to null when it ends. The FabTransformationBehavior argument is
 * accepted but not stored.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

import com.google.android.material.transformation.FabTransformationBehavior;

public class DrawableSwapListener extends AnimatorListenerAdapter {
  public final OverlayDrawableHost transformHolder;
  
  public final Drawable icon;
  
  public DrawableSwapListener(FabTransformationBehavior paramFabTransformationBehavior, OverlayDrawableHost paramOverlayHost, Drawable paramDrawable) {
    this.transformHolder = paramOverlayHost;
    this.icon = paramDrawable;
  }
  
  public void onAnimationEnd(Animator paramAnimator) { this.transformHolder.setOverlayDrawable(null); }
  
  public void onAnimationStart(Animator paramAnimator) { this.transformHolder.setOverlayDrawable(this.icon); }
}
