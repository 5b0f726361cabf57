/*
 * Drives the junk cleaner result page while its result animation plays. onStep fades out the
 * content and fills the subtitle with the cleaned size. When the animation finishes, onFinished
 * either shows animController and, after a delay, the rendered ad, or goes straight to the loading
 * view.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

public class JunkResultAnimCallback implements SVGACallback
{
    public final JunkCleanerResultActivity activity;

    @Override
    public void onFinished() {
        // Without an animController the animation view is neither stopped nor hidden here; only
        // the loading view appears and the subtitle is hidden.
        if ( activity.animController != null)
        {
            if ( activity.animView!=null )
            {
                activity.animView.stopAnimation();
            }
            activity.animController.show();
            // The follow-up runs 500 ms later on the main handler. It hides the animation and
            // subtitle, shows loadingView, and renders adLoader into adContainer only if one was
            // loaded.
            DeviceUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( activity.animView!=null )
                    {
                        activity.animView.setVisibility(View.GONE);
                    }
                    activity.subTitleView.setVisibility(View.GONE);
                    activity.loadingView.setVisibility(View.VISIBLE);
                    if ( activity.adLoader !=null )
                    {
                        activity.adContainer.setVisibility(View.VISIBLE);
                        activity.adLoader.render(activity.adContainer);
                    }
                }
            },500L);
        }else{
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.subTitleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStep(int i, double percent) {
        // Past 65% progress the content view is set to alpha 0 once; later frames find it already
        // transparent and skip the call.
        if ( percent>0.65 )
        {
            if ( activity.contentView.getAlpha()!=0 )
            {
                activity.contentView.setAlpha(0);
            }
        }
        if ( percent>0.69 )
        {
            String text = activity.subTitleView.getText().toString();
            if ( TextUtils.isEmpty(text))
            {
                if ( !TextUtils.isEmpty(activity.cleanSize)){
                    // The subtitle is written only while it is empty and cleanSize is known, so
                    // the first qualifying frame after 69% sets it and later frames keep it.
                    activity.subTitleView.setText(MapUtils.newBuilder("已清理").append(activity.cleanSize).append("垃圾").toString());
                }
            }
        }
    }

    public JunkResultAnimCallback( JunkCleanerResultActivity activity)
    {
        this.activity = activity;
    }
}
