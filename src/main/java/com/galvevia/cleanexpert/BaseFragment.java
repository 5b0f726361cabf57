/*
 * Fragment base that inflates its layout only once and returns the same root view on later
 * onCreateView calls. initView and then lazyLoad run only on that first inflation.
 */
package com.galvevia.cleanexpert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    public abstract void lazyLoad();

    public abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Inflated with no parent, so the container's layout params are not applied.
            rootView = inflater.inflate(getLayoutId(), null);
            initView();
            lazyLoad();
        } else {
            // A reused view must first leave its old parent, because a view that has a parent
            // cannot be added to another.
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }
}
