/*
 * Ends the network acceleration animation. On finish it stops and hides the banner view, then
 * shows animController and, 500 ms later, the root view and any loaded adLoader ad. Without
 * animController the root view appears at once. Repeat, pause and per-frame events do nothing.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;

public class SvgaEndListener implements SVGACallback
{
    public final NetworkAccelerationActivity activity ;

    @Override
    public void onFinished() {
        // The banner is stopped and hidden on every finish, before either branch runs.
        activity.bannerView.stop();
        activity.bannerView.setVisibility(View.GONE);
        if ( activity.animController != null)
        {
            if ( activity.animView!=null )
            {
                activity.animView.stopAnimation();
            }
            activity.animController.show();
            // The 500 ms delay lets animController.show() run before the animation is hidden and
            // the page content appears.
            DeviceUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( activity.animView!=null )
                    {
                        activity.animView.setVisibility(View.GONE);
                    }
                    activity.rootView.setVisibility(View.VISIBLE);
                    if (activity.adLoader !=null)
                    {
                        activity.adContainer.setVisibility(View.VISIBLE);
                        activity.adLoader.render(activity.adContainer);
                    }

                }
            },500L);
        }else{
            activity.rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int frame, double percent) {
    }

    public SvgaEndListener( NetworkAccelerationActivity activity ) {
        this.activity = activity;
    }
}
