/*
 * Drives the phone booster result page while its animation plays. onStep hides the header past 65%
 * and sets the released-memory text past 69%. When the animation finishes, onFinished reveals the
 * result. If activity.ad is set, it is shown first and the content, plus viewAd if present,
 * appears 500 ms later; otherwise the content appears at once.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterResultAnimCallback implements SVGACallback
{
    public final PhoneBoosterResultActivity activity;

    @Override
    public void onFinished() {
        // Only the ad path stops and later hides animView; without an ad, this method changes just
        // the subtitle and content views.
        if ( activity.ad != null)
        {
            if ( activity.animView!=null ){
                activity.animView.stopAnimation();
            }
            activity.ad.show();
            // Posted to the main handler so the content swap waits 500 ms after ad.show(). viewAd
            // is rendered into adContainer only when it is non-null.
            DeviceUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( activity.animView!=null )
                    {
                        activity.animView.setVisibility(View.GONE);
                    }
                    activity.subtitleText.setVisibility(View.GONE);
                    activity.contentView.setVisibility(View.VISIBLE);
                    if ( activity.viewAd !=null )
                    {
                        activity.adContainer.setVisibility(View.VISIBLE);
                        activity.viewAd.render(activity.adContainer);
                    }
                }
            },500L);
        }else{
            activity.subtitleText.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.VISIBLE);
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
        if ( percent>0.65 )
        {
            // The header is set to alpha 0 once, and later frames skip the call because it is
            // already transparent.
            if ( activity.headerView.getAlpha()!=0 )
            {
                activity.headerView.setAlpha(0);
            }
        }
        // Past 69% the status text is filled once from 已释放, cleanSize and 内存, and only if
        // cleanSize is non-empty. Text already set is never overwritten.
        if ( percent>0.69 )
        {
            String text = activity.subtitleText.getText().toString();
            if (TextUtils.isEmpty(text))
            {
                if ( !TextUtils.isEmpty(activity.cleanSize))
                {
                    activity.subtitleText.setText(MapUtils.newBuilder("已释放").append(activity.cleanSize).append("内存").toString());
                }
            }

        }
    }

    public PhoneBoosterResultAnimCallback( PhoneBoosterResultActivity activity )
    {
        this.activity = activity;
    }
}
