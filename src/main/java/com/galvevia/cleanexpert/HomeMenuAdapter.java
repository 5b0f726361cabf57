/*
 * Supplies the entries of a menu list. The constructor builds the entries once, from the
 * permission state and the "red_envelope_unlock" preference. onBindViewHolder fills each row and
 * toggles its lock icon and its unlock animation. Each holder's click listener sends the tap
 * through the HomeFragment.HomeMenuHandler stored as listener. removeProtectionItem later drops
 * the protection entry when one was created.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;
import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

import java.util.ArrayList;
import java.util.Objects;

public class HomeMenuAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<FunctionEntry> items = new ArrayList();
    /**
     * Must be a HomeFragment.HomeMenuHandler before any row is tapped. The click listener casts to
     * that type and calls requireNonNull, which throws when the field is null.
     */
    public HomeMenuListener listener;
    /**
     * The preference value, read once in the constructor and used only to place the red envelope
     * entry. onBindViewHolder and the click listener read the preference again each time.
     */
    public boolean redEnvelopeUnlocked;
    /**
     * Non-null only when some permission was missing at construction; removeProtectionItem uses it
     * to find the entry.
     */
    public FunctionEntry protectionItem;

    public interface HomeMenuListener {
    }

    public class HomeMenuViewHolder extends RecyclerView.ViewHolder {
        public TextView actionText;
        public SVGAImageView animation;
        public TextView description;
        public ImageView icon;
        public ImageView lockIcon;
        public TextView title;
        /**
         * Set on each bind and read by the click listener, so a recycled holder acts for the entry
         * it currently shows.
         */
        public FunctionType type;

        public HomeMenuViewHolder(@NonNull View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.title);
            this.description = itemView.findViewById(2131297180);
            this.icon = itemView.findViewById(R.id.icon);
            this.lockIcon = itemView.findViewById(2131297019);
            this.actionText = itemView.findViewById(2131296557);
            this.animation = itemView.findViewById(2131296559);
            // One listener per holder, added at creation and reused across every later bind.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    HomeMenuViewHolder holder = HomeMenuViewHolder.this;
                    HomeMenuListener listener = holder.getOuter().listener;
                    HomeFragment.HomeMenuHandler handler = (HomeFragment.HomeMenuHandler) listener;
                    Objects.requireNonNull(handler);
                    // Branches on the ordinal of the bound FunctionType. An ordinal without a case
                    // only hides the lock icon.
                    int ordinal = type.ordinal();
                    if (ordinal != 3) {
                        Fragment fragment;
                        Intent intent;
                        switch (ordinal) {
                            case 8:
                                DeviceUtil.reportEventById(100030, "首页-点击“卸载残留”按钮次数");
                                intent = new Intent(handler.fragment.getActivity(), FunctionResultActivity.class);
                                intent.putExtra("key_function_result_type", type);
                                if (CleanStatsManager.getInstance().canTriggerClean(type, false)) {
                                    intent.putExtra("key_network_acceleration", true);
                                } else {
                                    intent.putExtra("key_network_acceleration", false);
                                }
                                fragment = handler.fragment;
                                // Started with request code 6, so the fragment receives the result
                                // in onActivityResult.
                                fragment.startActivityForResult(intent, 6);
                                fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case 9:
                                DeviceUtil.reportEventById(100032, "首页-点击“文件管理”按钮次数");
                                fragment = handler.fragment;
                                intent = new Intent(handler.fragment.getActivity(), FileManagerActivity.class);
                                fragment.startActivity(intent);
                                fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            case 10:
                                DeviceUtil.reportEventById(100038, "点击“红包助手”次数");
                                // While the preference is false, the tap goes through
                                // AdHelper.createAdLoader with a RedEnvelopeUnlockCallback and
                                // does not open RedEnvelopeActivity.
                                if (DeviceUtil.getBooleanPref("red_envelope_unlock", false)) {
                                    fragment = handler.fragment;
                                    intent = new Intent(handler.fragment.getActivity(), RedEnvelopeActivity.class);
                                    fragment.startActivity(intent);
                                    fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    break;
                                } else {
                                    HomeFragment homeFragment = handler.fragment;
                                    AdHelper.createAdLoader(homeFragment.getActivity(), 600027, new RedEnvelopeUnlockCallback(homeFragment));
                                    break;
                                }
                            case 11:
                                fragment = handler.fragment;
                                intent = new Intent(handler.fragment.getActivity(), AppActivity.class);
                                fragment.startActivity(intent);
                                fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                break;
                            default:
                                break;
                        }
                    } else {
                        DeviceUtil.reportEventById(100019, "首页-点击“实时保护”按钮次数");
                        handler.fragment.openProtection();
                    }
                    // Runs after every branch, so the lock icon hides on any tap, even while
                    // permissions are still missing; the next bind sets it again.
                    HomeMenuViewHolder.this.lockIcon.setVisibility(View.GONE);
                }
            });
        }

        final HomeMenuAdapter getOuter() {
            return HomeMenuAdapter.this;
        }
    }

    public HomeMenuAdapter(Context context) {
        this.context = context;
        this.items.add(new FunctionEntry(2131820629, 2131820631, 2131230911, 2131820630, FunctionType.UNINSTALL));
        this.items.add(new FunctionEntry(2131820620, 2131820622, 2131230906, 2131820621, FunctionType.FILE_MANAGER));
        // Permission state is checked only here. Permissions granted later do not drop the entry
        // until removeProtectionItem is called.
        if (!PermissionHelper.getInstance().isAllPermissionsGranted(this.context)) {
            this.protectionItem = new FunctionEntry(2131820623, 2131820625, 2131230909, 2131820624, FunctionType.PROTECTION);
            this.items.add(this.protectionItem);
        }
        this.items.add(new FunctionEntry(2131820617, 2131820619, 2131230907, 2131820618, FunctionType.APP_MANAGER));
        // When the check passes, the preference is written as true before the read below, so the
        // entry is treated as unlocked.
        if (AdHelper.isFeatureEnabled()) {
            DeviceUtil.putBooleanPref("red_envelope_unlock", true);
        }
        this.redEnvelopeUnlocked = DeviceUtil.getBooleanPref("red_envelope_unlock", false);
        FunctionEntry redEnvelope = new FunctionEntry(2131820626, 2131820628, 2131230910, 2131820627, FunctionType.RED_ENVELOPE);
        ArrayList arrayList = this.items;
        // a locked red envelope entry is shown second, an unlocked one last
        int position = 1;
        // With permissions granted and the entry locked, the list becomes UNINSTALL, RED_ENVELOPE,
        // FILE_MANAGER, APP_MANAGER. With the entry unlocked and a permission missing, it is
        // UNINSTALL, FILE_MANAGER, PROTECTION, APP_MANAGER, RED_ENVELOPE.
        if (this.redEnvelopeUnlocked) {
            position = this.items.size();
        }
        arrayList.add(position, redEnvelope);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeMenuViewHolder(MapUtils.inflate(parent, 2131492971, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeMenuViewHolder viewHolder = (HomeMenuViewHolder) holder;
        FunctionEntry item = this.items.get(position);
        Objects.requireNonNull(viewHolder);
        // The lock shows only on the protection row, and only while some permission is missing,
        // checked against the row's own context at bind time.
        if (item.function == FunctionType.PROTECTION && !PermissionHelper.getInstance().isAllPermissionsGranted(viewHolder.itemView.getContext())) {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lockIcon.setVisibility(View.GONE);
        }
        // Rows that are not the red envelope, and an unlocked envelope row, show the action text.
        // A locked envelope row hides the text with INVISIBLE, so its space stays, and loads
        // "unlock_now.svga" through RedEnvelopeSvgaCallback.
        if (item.function != FunctionType.RED_ENVELOPE || DeviceUtil.getBooleanPref("red_envelope_unlock", false)) {
            viewHolder.animation.setVisibility(View.GONE);
            viewHolder.actionText.setVisibility(View.VISIBLE);
        } else {
            viewHolder.actionText.setVisibility(View.INVISIBLE);
            SVGAParser.sharedInstance.loadAsset("unlock_now.svga", new RedEnvelopeSvgaCallback(viewHolder));
        }
        viewHolder.icon.setImageResource(item.iconResId);
        viewHolder.title.setText(item.titleResId);
        viewHolder.description.setText(item.sortOrder);
        viewHolder.actionText.setText(item.badgeCount);
        viewHolder.type = item.function;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Does nothing when no protection entry was created or the list is empty. Otherwise it removes
     * that entry with remove(Object) and redraws all rows.
     */
    public void removeProtectionItem() {
        if (this.protectionItem != null) {
            ArrayList arrayList = this.items;
            if (arrayList != null && !arrayList.isEmpty()) {
                this.items.remove(this.protectionItem);
                notifyDataSetChanged();
            }
        }
    }
}
