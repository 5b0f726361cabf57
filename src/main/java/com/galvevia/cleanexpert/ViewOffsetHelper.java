/*
 * Moves a view to targetTop/targetLeft away from its recorded initial position by offsetting only
 * the difference from where it is now. initialTop and initialLeft must first be set from the
 * laid-out view.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * 这是一个内部帮助类，帮助视图或者组合组件切换到它们的顶部或者左边的正确偏移量。
 */
public class ViewOffsetHelper {
	
	public final View view;

	public int initialLeft;
	
	public int initialTop;
	public int targetLeft;
	public int targetTop;
	
	public ViewOffsetHelper(View view) {
		this.view = view;
	}
	
	public void applyOffsets() {
		// For example, with initialTop 100, current top 110 and targetTop 30, the offset is 30 -
		// 10 = 20. That puts the top at 130, the initial value plus the target.
		ViewCompat.offsetTopAndBottom(view, targetTop - (view.getTop() - initialTop));
		ViewCompat.offsetLeftAndRight(view, targetLeft - (view.getLeft() - initialLeft));
	}
	
	public boolean setTargetTop(int targetTop) {
		// When the target is unchanged the view is not moved and false is returned.
		if (this.targetTop != targetTop) {
			this.targetTop = targetTop;
			applyOffsets();
			return true;
		}
		return false;
	}
}
