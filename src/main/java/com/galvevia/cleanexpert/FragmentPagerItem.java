package com.galvevia.cleanexpert;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a tab pager: its title, relative tab width and the fragment class built with args.
 */
public class FragmentPagerItem {
    public final CharSequence title;
    public final float width;
    public final String className;
    public final Bundle args;

    public FragmentPagerItem(CharSequence title, float width, String className, Bundle args) {
        this.title = title;
        this.width = width;
        this.className = className;
        this.args = args;
    }

    public Fragment instantiate(Context context) {
        Fragment fragment = Fragment.instantiate(context, className);
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
