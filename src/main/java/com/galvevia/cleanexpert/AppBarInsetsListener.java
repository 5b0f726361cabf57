/*
 * Keeps an AppBarLayout's stored window insets in step with the system. Insets are kept only while
 * the layout fits system windows, and null is stored otherwise. A change to the stored value
 * triggers a relayout. The insets are handed on unconsumed.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 处理 AppBarLayout 的窗口插入（insets）变化。
 */
public class AppBarInsetsListener implements OnApplyWindowInsetsListener {

    public final AppBarLayout appBarLayout;


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = this.appBarLayout;
        WindowInsetsCompat insetsCompat = null;

        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            // 仅在适配系统窗口时保留插入
           insetsCompat = insets;
        }

        // 如果插入已更改，更新保存的插入然后重新布局。
        if (!ObjectsCompat.equals(appBarLayout.y, insetsCompat)) {
            // Storing null while fitsSystemWindows is off means that switching it back on compares
            // as a change and relayouts again.
            appBarLayout.y = insetsCompat;
            appBarLayout.n();

            appBarLayout.requestLayout();
        }

        // Returned as received, so the insets still reach other views; the collapsing toolbar
        // listener consumes them instead.
        return insets;
    }

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }
}
