/*
 * Supplies a RecyclerView of tool shortcuts, with five entries built in the constructor. Each row
 * gets its icon, title and a ToolClickListener. The six Done flags, which this class never writes,
 * choose the first tool in a fixed order that is still not done. Only that row plays its SVGA
 * animation and gets the first colour; every other row gets the second colour.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

import java.util.ArrayList;

public class ToolListAdapter extends RecyclerView.Adapter {
    /**
     * Read in declaration order by onBindViewHolder to pick the single tool that is highlighted.
     */
    public boolean boosterDone;
    public boolean wechatDone;
    public boolean videoDone;
    public boolean batteryDone;
    public boolean coolDownDone;
    public boolean networkDone;

    public interface ToolListListener {
    }

    public class ToolListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public SVGAImageView animation;

        public ToolListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(2131297485);
            this.icon = itemView.findViewById(R.id.icon);
            this.animation = itemView.findViewById(2131296566);
        }

        final ToolListAdapter getOuter() {
            return ToolListAdapter.this;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolListViewHolder viewHolder = (ToolListViewHolder) holder;
        FunctionEntry item = this.items.get(position);
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.title.setText(item.titleResId);
        final FunctionType type = item.function;
        // A new listener on each bind ties a recycled row to the type it shows now.
        viewHolder.itemView.setOnClickListener(new ToolClickListener(viewHolder, type));
        boolean showAnimation = true;
        // the first tool not yet used gets the animation and the highlight colour
        FunctionType target = null;
        // For example, boosterDone true and wechatDone false make WECHAT_CLEAN the target. When
        // only networkDone is false, no row matches, because the constructor adds no
        // NETWORK_ACCELERATION entry.
        if (!this.boosterDone) {
            target = FunctionType.PHONE_BOOSTER;
        } else if (!this.wechatDone) {
            target = FunctionType.WECHAT_CLEAN;
        } else if (!this.videoDone) {
            target = FunctionType.SHORT_VIDEO_CLEAN;
        } else if (!this.batteryDone) {
            target = FunctionType.BATTERY;
        } else if (!this.coolDownDone) {
            target = FunctionType.COOL_DOWN;
        } else if (!this.networkDone) {
            target = FunctionType.NETWORK_ACCELERATION;
        }
        // When every flag is true, target is null, so no row matches and none animates.
        if (target != item.function) {
            showAnimation = false;
        }
        if (showAnimation) {
            if (target != null) {
                int ordinal = target.ordinal();
                // Picks the asset by ordinal: 1 rocket, 2 wechat, 4 video, 5 battery, 6 wendu, and
                // any other ordinal netacc.
                SVGAParser.sharedInstance.loadAsset(ordinal != 1
                        ? ordinal != 2
                        ? ordinal != 4
                        ? ordinal != 5 ? ordinal != 6 ? "home_icon_netacc_animate.svga" : "home_icon_wendu_animate.svga"
                        : "home_icon_battery_animate.svga" : "home_icon_video_animate.svga"
                        : "home_icon_wechat_animate.svga" : "home_icon_rocket_animate.svga", new ItemSvgaCallback(viewHolder));
            }
            viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), 2131099822));
            return;
        }
        // Applied to every other row; it also resets a recycled row that was highlighted before.
        viewHolder.title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), 2131099715));
    }

    public ArrayList<FunctionEntry> items = new ArrayList();
    public ToolListListener listener;

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public ToolListAdapter() {
        // The entries follow the same order as the flag checks in onBindViewHolder.
        this.items.add(new FunctionEntry(2131820638, 2131230912, FunctionType.PHONE_BOOSTER));
        this.items.add(new FunctionEntry(2131820642, 2131230914, FunctionType.WECHAT_CLEAN));
        this.items.add(new FunctionEntry(2131820641, 2131230913, FunctionType.SHORT_VIDEO_CLEAN));
        this.items.add(new FunctionEntry(2131820637, 2131230905, FunctionType.BATTERY));
        this.items.add(new FunctionEntry(2131820639, 2131230915, FunctionType.COOL_DOWN));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToolListViewHolder(MapUtils.inflate(parent, 2131492973, parent, false));
    }
}
