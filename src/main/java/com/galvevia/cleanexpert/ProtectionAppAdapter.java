/*
 * Lists four permission rows for ProtectionActivity and shows whether each permission is granted.
 * The constructor takes one snapshot of the grant states through buildItems, stored both in items
 * and in checkedStates, which countUnchecked reads. Later calls to buildItems append to both
 * lists, since neither is cleared. Binding shows status text for granted rows and a status icon
 * for the others, and every row click reaches ProtectionActivity's handler through callback.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.protection.ProtectionActivity;

import java.util.ArrayList;

/**
 * 权限列表适配器
 * 继承自RecyclerView.Adapter，实现权限项的绑定和展示
 */
public class ProtectionAppAdapter extends RecyclerView.Adapter {
    public Context context;

    /**
     * Has no methods. Row clicks cast callback to ProtectionActivity.PermissionItemHandler, so
     * only that type works here.
     */
    public interface ProtectionCallback {
    }

    public ProtectionCallback callback;


    public ArrayList<SettingItemConfig> items;
    /**
     * Grant flags are stored in the order auto-start, notification, floating window, usage access,
     * which is not the row order in items. Only countUnchecked reads them, and it just counts, so
     * the order there has no effect.
     */
    public ArrayList<Boolean> checkedStates;

    /**
     * 构造函数
     * 初始化列表项和选中状态，调用buildItems构建权限项列表
     *
     * @param context 上下文
     */
    public ProtectionAppAdapter(Context context) {
        this.items = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
        this.context = context;
        buildItems();
    }

    /**
     * 构建权限项列表
     * 根据当前各权限授权状态，动态构建权限项列表
     * 根据授权状态设置对应的图标
     */
    public final void buildItems() {
        PermissionHelper helper = PermissionHelper.getInstance();
        // All four states are read once here. Each one becomes both a row's enabled flag and its
        // choice of drawable.
        boolean isAutoStartEnabled = helper.isAutoStartEnabled(context);
        boolean isNotificationEnabled = DeviceUtil.areNotificationsEnabled(context);
        boolean isFloatingWindowEnabled = DeviceUtil.canDrawOverlays(context);
        boolean isUsagePermissionEnabled = helper.isUsageAccessGranted();
        // Each row takes its enabled flag, two string resources, a drawable picked by that flag, a
        // drawable shared by all rows and its PermissionType. Rows appear in the order added.
        items.add(new SettingItemConfig(isFloatingWindowEnabled, 2131820793, 2131820797, isFloatingWindowEnabled ? 2131230985 : 2131230986, 2131230974, PermissionType.FLOATING_WINDOW));
        items.add(new SettingItemConfig(isUsagePermissionEnabled, 2131820792, 2131820796, isUsagePermissionEnabled ? 2131230942 : 2131230943, 2131230974, PermissionType.FLOATING_BALL));
        items.add(new SettingItemConfig(isAutoStartEnabled, 2131820795, 2131820799, isAutoStartEnabled ? 2131230931 : 2131230932, 2131230974, PermissionType.AUTO_START));
        items.add(new SettingItemConfig(isNotificationEnabled, 2131820794, 2131820798, isNotificationEnabled ? 2131230962 : 2131230963, 2131230974, PermissionType.NOTIFICATION));
        checkedStates.add(isAutoStartEnabled);
        checkedStates.add(isNotificationEnabled);
        checkedStates.add(isFloatingWindowEnabled);
        checkedStates.add(isUsagePermissionEnabled);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = MapUtils.inflate(parent, 2131493132, parent, false);
        return new ProtectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProtectionViewHolder viewHolder = (ProtectionViewHolder) holder;
        SettingItemConfig item = items.get(position);
        // Granted rows hide the icon and show the status text; other rows show the icon, set from
        // descRes, and hide the text. Both branches set both views, which matters because holders
        // are recycled between rows.
        if (item.enabled) {
            viewHolder.statusIcon.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.GONE);
            viewHolder.statusIcon.setImageResource(item.descRes);
        }

        // Fields are used as the code has them: iconView takes titleRes, titleView takes id and
        // descriptionView takes iconRes.
        viewHolder.iconView.setImageResource(item.titleRes);
        viewHolder.titleView.setText(item.id);
        viewHolder.descriptionView.setText(item.iconRes);
        viewHolder.itemType = item.type;
    }

    // 返回列表项数量
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 计算未选中项的数量
    public int countUnchecked() {
        // Counts the false flags in checkedStates. With all four granted it returns 0; with only
        // notification denied it returns 1.
        int count = 0;
        for (int i = 0; i < checkedStates.size(); i++) {
            if (!checkedStates.get(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Holds one row's views, looked up once per inflated layout, and installs one click listener
     * per holder.
     */
    public class ProtectionViewHolder extends RecyclerView.ViewHolder {
        public PermissionType itemType;
        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;
        public ImageView statusIcon;
        public TextView statusText;

        public ProtectionViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            iconView = itemView.findViewById(R.id.icon);
            statusIcon = itemView.findViewById(R.id.status_icon);
            statusText = itemView.findViewById(R.id.status_text);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // callback must be set before any click, or the cast or activity access fails.
                    // Every row starts the same guide, whatever itemType is.
                    ProtectionActivity.PermissionItemHandler handler = (ProtectionActivity.PermissionItemHandler) callback;
                    PermissionHelper.getInstance().resetPromptFlags();
                    PermissionHelper.getInstance().guideBackgroundPermission(handler.activity);
                }
            });
        }
    }
}
