/*
 * Click listener for the home scan animation that opens JunkCleanActivity with the fragment's
 * cleanGroup as the GroupBean extra, using request code 6 so HomeFragment.onActivityResult handles
 * the return.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.view.View;

import com.galvevia.cleanexpert.ui.junk.sys.JunkCleanActivity;

import java.util.Objects;

public final class JunkCleanClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getContext(), JunkCleanActivity.class);
        // Clicks before cleanGroup exists or before the scan run has finished do nothing.
        if (fragment.cleanGroup != null && fragment.scanAnimationDone) {
            intent.putExtra("GroupBean", fragment.cleanGroup);
            fragment.startActivityForResult(intent, 6);
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    public JunkCleanClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
