package com.galvevia.cleanexpert;

import android.content.Intent;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

/**
 * The reward ad that unlocks the red-envelope assistant: once the reward is earned the unlock is
 * stored and the assistant opens.
 */
public class RedEnvelopeUnlockCallback extends AdDataCallback {
    public final HomeFragment fragment;

    public RedEnvelopeUnlockCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReward() {
        // The unlock is stored before the screen is started.
        DeviceUtil.putBooleanPref("red_envelope_unlock", true);
        fragment.startActivity(new Intent(fragment.getActivity(), RedEnvelopeActivity.class));
        // getActivity must be non-null, so the fragment has to be attached when the reward
        // arrives.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
