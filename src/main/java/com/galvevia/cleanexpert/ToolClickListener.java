package com.galvevia.cleanexpert;

import android.content.Intent;
import android.view.View;

import com.galvevia.cleanexpert.ui.junk.shortvideo.ShortVideoActivity;
import com.galvevia.cleanexpert.ui.junk.wechat.WechatCleanActivity;

/**
 * A tap on a tool of the home grid: WeChat and short-video clean open their own screens, the
 * other tools the function page (or its result page during the cool-down).
 */
public class ToolClickListener implements View.OnClickListener {
    public final ToolListAdapter.ToolListViewHolder holder;
    public final FunctionType type;

    public ToolClickListener(ToolListAdapter.ToolListViewHolder holder, FunctionType type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        // The adapter's listener must be a HomeFragment.HomeMenuHandler, or this cast throws.
        HomeFragment fragment = ((HomeFragment.HomeMenuHandler) holder.getOuter().listener).fragment;
        Class<?> screen;
        if (type == FunctionType.WECHAT_CLEAN) {
            screen = WechatCleanActivity.class;
        } else if (type == FunctionType.SHORT_VIDEO_CLEAN) {
            screen = ShortVideoActivity.class;
        } else {
            // openFunctionPage chooses between the function page and its result page. No slide
            // animation is set on this path.
            HomeFragment.openFunctionPage(fragment, type);
            return;
        }
        fragment.startActivity(new Intent(fragment.getActivity(), screen));
        // Only the two screens opened here get the slide animation.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
