/*
 * Defers lazyLoad until the view exists and the fragment is visible. Visibility comes from
 * setUserVisibleHint for pager pages or from onHiddenChanged for show/hide transactions.
 * checkLazyLoad is the single gate, and needLoad makes the load run once per inflated root view.
 */
package com.galvevia.cleanexpert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {

    public boolean isViewCreated;//Fragment的View加载完毕的标记
    public boolean isVisibleToUser;//Fragment对用户可见的标记
    public View rootView;
    /**
     * Cleared when lazyLoad runs and reset to true only when a new root view is inflated, so a
     * reused view is not loaded again.
     */
    public boolean needLoad = true;

    public abstract int getLayoutId();

    public abstract void initView(View view);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            isVisibleToUser = true;
            checkLazyLoad();
        } else {
            isVisibleToUser = false;
        }
    }

    public void checkLazyLoad() {
        if (isViewCreated && isVisibleToUser && needLoad) {
            needLoad = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May be called before onCreateView. In that case isViewCreated is false and the load
        // waits until the view exists.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            checkLazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
    }


    public abstract void lazyLoad();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            int i = b.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            needLoad = true;
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        // Set only once the view is ready. The following check covers the case where visibility
        // arrived first.
        isViewCreated = true;
        checkLazyLoad();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that visibility changes while no view exists cannot trigger lazyLoad.
        isViewCreated = false;
    }
}
