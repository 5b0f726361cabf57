package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.view.View;

import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterResultAnimCallback implements PlayerCallback
{
    public final PhoneBoosterResultActivity activity;

    /**
     * If an ad controller is loaded, it is shown and the result view replaces the status text 500
     * ms later, rendering the ad if one has arrived by then. Without a controller, the switch
     * happens at once.
     */
    @Override
    public void onFinished() {
        if ( activity.animController != null)
        {
            if ( activity.animView!=null ){
                activity.animView.f();
            }
            activity.animController.show();
            DeviceUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( activity.animView!=null )
                    {
                        activity.animView.setVisibility(View.GONE);
                    }
                    activity.statusText.setVisibility(View.GONE);
                    activity.resultView.setVisibility(View.VISIBLE);
                    if ( activity.adLoader !=null )
                    {
                        activity.adContainer.setVisibility(View.VISIBLE);
                        activity.adLoader.render(activity.adContainer);
                    }
                }
            },500L);
        }else{
            activity.statusText.setVisibility(View.GONE);
            activity.resultView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onRepeat() {
    }

    @Override
    public void onPause() {
    }

    /**
     * percent is animation progress from 0 to 1.
     */
    @Override
    public void onStep(int i, double percent) {
        // Past 65% the unit view fades out. The alpha check avoids resetting it on every later
        // frame.
        if ( percent>0.65 )
        {
            if ( activity.unitView.getAlpha()!=0 )
            {
                activity.unitView.setAlpha(0);
            }
        }
        // Past 69% the status text is filled once from 已释放, freedSize and 内存, and only if
        // freedSize is non-empty. Text already set is never overwritten.
        if ( percent>0.69 )
        {
            String text = activity.statusText.getText().toString();
            if (TextUtils.isEmpty(text))
            {
                if ( !TextUtils.isEmpty(activity.freedSize))
                {
                    activity.statusText.setText(MapUtils.newBuilder("已释放").append(activity.freedSize).append("内存").toString());
                }
            }

        }
    }

    public PhoneBoosterResultAnimCallback( PhoneBoosterResultActivity activity )
    {
        this.activity = activity;
    }
}
