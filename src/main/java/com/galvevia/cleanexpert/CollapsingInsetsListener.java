/*
 * Mirrors a CollapsingToolbarLayout's window insets into its stored field. Insets are kept only
 * while the layout fits system windows, and null is stored otherwise. The layout relayouts
 * whenever that stored value changes. Unlike the app bar listener, it returns the insets with the
 * system window part consumed, so views laid out after it receive none.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 处理 CollapsingToolbarLayout 的窗口插入（insets）变化。
 */

public class CollapsingInsetsListener implements OnApplyWindowInsetsListener {
    public final CollapsingToolbarLayout collapsingToolbar;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, @NonNull WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbar = this.collapsingToolbar;
        // Null stands for no insets and is what gets stored while the toolbar does not fit system
        // windows.
        WindowInsetsCompat insetsCompat = null;

        if (ViewCompat.getFitsSystemWindows(collapsingToolbar)) {
            insetsCompat = insets;
        }

        // 插入已更改时更新保存的插入并重新布局。
        if (!ObjectsCompat.equals(collapsingToolbar.t, insetsCompat)) {
            collapsingToolbar.t = insetsCompat;
            collapsingToolbar.requestLayout();
        }

        // 消耗所有系统窗口插入。
        return insets.consumeSystemWindowInsets();
    }

    public CollapsingInsetsListener(CollapsingToolbarLayout collapsingToolbar) {
        this.collapsingToolbar = collapsingToolbar;
    }
}
