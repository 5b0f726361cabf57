/*
 * Shows the real-time protection screen and walks the user through PermissionHelper's permission
 * guides. The screen has a list of permission rows, a count of the ungranted ones, a repair dialog
 * and an auto-start dialog. initViews builds both dialogs once and keeps the repair dialog's views
 * in fields, so its icon and texts can be switched between a welcome variant and a confirm
 * variant; initData creates the adapter. Results from permission pages arrive in onActivityResult,
 * which records grants in preferences, reports events and may set flags that onPause and onResume
 * consume later. onResume rebuilds the list, picks which dialog to show and finishes the activity
 * once every permission is granted.
 */
package com.galvevia.cleanexpert.ui.protection;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.DialogFactory;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.NotificationHelper;
import com.galvevia.cleanexpert.PermissionHelper;
import com.galvevia.cleanexpert.ProtectionAppAdapter;
import com.galvevia.cleanexpert.R;

import java.util.Objects;

/**
 * 实时保护主页面
 */
public class ProtectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Repair dialog built from dialog_2_buttons. Its texts are rewritten before each show, because
     * initViews, the img_warning click and showFloatingWindow put different strings on it.
     */
    public Dialog floatingDialog;
    /**
     * Auto-start dialog. Its dialog_ok button stores key_auto_start as true and its dialog_got_it
     * button stores it as false.
     */
    public Dialog autoStartDialog;

    /**
     * Created in initData. onResume and the dialog_ok click rebuild its rows and read
     * countUnchecked into tvNum.
     */
    public ProtectionAppAdapter adapter;
    public TextView tvNum;
    public RecyclerView recyclerView;

    /**
     * Set together with skipTime when a request 16 result returns while
     * DeviceUtil.isVivoFuntouchOs() is true, so the background guide opens from onResume instead
     * of onActivityResult. It is cleared once the guide has opened.
     */
    public boolean hasClickSkip = false;
    /**
     * Set by onPause only while a notification check is deferred. onResume runs the deferred check
     * only when both this flag and isNotificationDeferred are true.
     */
    public boolean isBackgroundDelayCheck = false;
    /**
     * Set when a request 10 result arrives while DeviceUtil.isOppo() is true, which postpones the
     * notification check to onResume.
     */
    public boolean isNotificationDeferred = false;
    /**
     * Time in milliseconds of the last deferred request 16 or 12 result. onResume opens the guide
     * only when more than 20 ms have passed since then.
     */
    public long skipTime = 0L;
    /**
     * Request 12 counterpart of hasClickSkip, using the same skipTime and the same deferral
     * through onResume.
     */
    public boolean isAutoStartDeferred = false;
    /**
     * Becomes true on the first onActivityResult of any request code, and nothing in this class
     * resets it. Until then, onResume and showFloatingWindow show neither follow-up dialog.
     */
    public boolean isReturnAppFromPermissionPage = false;

    // 弹窗内控件引用
    public TextView dialogButton;
    public TextView dialogTitle;
    public ImageView closed;
    public TextView repairTextView;
    public ImageView warnImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_protection;
    }

    @Override
    public void initViews() {
        tvNum = findViewById(R.id.tv_num);
        TextView tvUpdataNum = findViewById(R.id.tv_update_num);
        recyclerView = findViewById(R.id.recycler_view);
        tvUpdataNum.setText(R.string.btn_open_app_immediately);

        DialogFactory factory = DialogFactory.getInstance();

        floatingDialog = factory.createDialog(this, R.layout.dialog_2_buttons);
        dialogButton = floatingDialog.findViewById(R.id.dialog_button_tv);
        dialogTitle = floatingDialog.findViewById(R.id.dialog_title_tv);
        warnImg = floatingDialog.findViewById(R.id.img_icon);
        repairTextView = floatingDialog.findViewById(R.id.dialog_content_tv);
        closed = floatingDialog.findViewById(R.id.dialog_colsed);
        dialogButton.setOnClickListener(this);
        closed.setOnClickListener(this);
        // The welcome variant is shown at start whenever any permission is missing, with the close
        // icon visible so it can be dismissed without repairing.
        if (!PermissionHelper.getInstance().isAllPermissionsGranted(this)) {
            warnImg.setImageResource(R.drawable.icon_caution);
            dialogTitle.setText(R.string.dialog_del_permission);
            dialogButton.setText(R.string.dialog_welcome_auto_repair_button_del);
            repairTextView.setText(R.string.dialog_title_welcome);
            closed.setVisibility(View.VISIBLE);
            floatingDialog.show();
        }

        // Only built here; onResume decides when it is shown.
        autoStartDialog = factory.createDialog(this, R.layout.protection_auto_startup_dialog);
        autoStartDialog.findViewById(R.id.dialog_got_it).setOnClickListener(this);
        autoStartDialog.findViewById(R.id.dialog_ok).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 从通知栏权限页返回后再检查通知栏权限
        if (isNotificationDeferred && isBackgroundDelayCheck) {
            // Both flags are cleared first so the check runs once per deferral. The flag is
            // recorded in onActivityResult, and Android calls that before onResume, so the check
            // waits for a later pause and resume rather than running on the return itself.
            isNotificationDeferred = false;
            isBackgroundDelayCheck = false;
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.areNotificationsEnabled(this)) {
                DeviceUtil.reportEventById(200017,
                        "\u6743\u9650-\u201c\u901a\u77e5\u680f\u201d\u6743\u9650\u6388\u4e88\u6210\u529f\u6b21\u6570");
                NotificationHelper.getInstance(this).showRandomNotification();
                DeviceUtil.putBooleanPref("KEY_NOTIFICATION", true);
            }
        }
        // Each deferred guide opens once and then clears its flag.
        if (hasClickSkip && System.currentTimeMillis() - skipTime > 20L) {
            PermissionHelper.getInstance().guideBackgroundPermission(this);
            hasClickSkip = false;
        }
        if (isAutoStartDeferred && System.currentTimeMillis() - skipTime > 20L) {
            PermissionHelper.getInstance().guideBackgroundPermission(this);
            isAutoStartDeferred = false;
        }
        // The lists are emptied before buildItems so a reload does not duplicate the entries.
        if (adapter != null) {
            adapter.items.clear();
            adapter.checkedStates.clear();
            adapter.buildItems();
            adapter.notifyDataSetChanged();
        }
        tvNum.setText("" + adapter.countUnchecked());
        // The auto-start dialog takes priority when auto start was never confirmed, permissions
        // are still missing and the user has returned from a permission page. Otherwise
        // showFloatingWindow applies its own check and may show the repair dialog.
        if (!DeviceUtil.getBooleanPref("key_auto_start", false) && !PermissionHelper.getInstance().isAllPermissionsGranted(this) && isReturnAppFromPermissionPage) {
            autoStartDialog.show();
        }else{
            showFloatingWindow();
        }
        // With every permission granted, the branch above shows nothing (the auto-start test fails
        // and showFloatingWindow declines), and the screen closes here.
        if(PermissionHelper.getInstance().isAllPermissionsGranted(this))
        finish();

    }

    @Override
    public void initData() {
        findViewById(R.id.protection_got_it).setOnClickListener(this);
        findViewById(R.id.btn_button).setOnClickListener(this);
        findViewById(R.id.img_warning).setOnClickListener(this);
        Objects.requireNonNull(CleanStatsManager.getInstance());
        // A current timestamp and a true flag are written to preferences each time initData runs.
        DeviceUtil.putLongPref("s_p_s_t", System.currentTimeMillis());
        DeviceUtil.putBooleanPref("s_p_i_o", true);

        adapter = new ProtectionAppAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        adapter.callback = new PermissionItemHandler();
    }

    /**
     * Row clicks of the permission list: each row starts the permission guide from this page.
     */
    public class PermissionItemHandler implements ProtectionAppAdapter.ProtectionCallback {
        public final ProtectionActivity activity = ProtectionActivity.this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set for every request code, including the unhandled ones that return early.
        isReturnAppFromPermissionPage = true;
        // For request 16, when DeviceUtil.isVivoFuntouchOs() is true, the guide is deferred to
        // onResume and the method returns. Otherwise control falls through to the
        // guideBackgroundPermission call at the end.
        if (requestCode == 16) {
            if (DeviceUtil.isVivoFuntouchOs()) {
                skipTime = System.currentTimeMillis();
                hasClickSkip = true;
                return;
            }
        } else if (requestCode == 9) {
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.canDrawOverlays(this)) {
                DeviceUtil.reportEventById(200011,
                        "\u6743\u9650-\u201c\u60ac\u6d6e\u7a97\u201d\u6743\u9650\u6388\u4e88\u6210\u529f\u6b21\u6570");
                DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW", true);
                FloatWindowManager.getInstance().scheduleCheck();
            }
        } else if (requestCode == 12) {
            if (DeviceUtil.isVivoFuntouchOs()) {
                skipTime = System.currentTimeMillis();
                isAutoStartDeferred = true;
                return;
            }
        } else if (requestCode == 11) {
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.canDrawOverlays(this) && PermissionHelper.getInstance().isUsageAccessGranted()) {
                DeviceUtil.reportEventById(200013,
                        "\u6743\u9650-\u201c\u4f7f\u7528\u60c5\u51b5\u8bbf\u95ee\u201d\u6743\u9650\u6388\u4e88\u6210\u529f\u6b21\u6570");
                DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", true);
            }
        } else if (requestCode == 10) {
            if (DeviceUtil.isOppo()) {
                isNotificationDeferred = true;
                return;
            }
            Objects.requireNonNull(PermissionHelper.getInstance());
            if (DeviceUtil.areNotificationsEnabled(this)) {
                DeviceUtil.reportEventById(200017,
                        "\u6743\u9650-\u201c\u901a\u77e5\u680f\u201d\u6743\u9650\u6388\u4e88\u6210\u529f\u6b21\u6570");
                NotificationHelper.getInstance(this).showRandomNotification();
                DeviceUtil.putBooleanPref("KEY_NOTIFICATION", true);
            }
            return;
        } else {
            return;
        }
        PermissionHelper.getInstance().guideBackgroundPermission(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirming stores key_auto_start as true, so later onResume calls skip this dialog. It
        // then refreshes the list the same way onResume does.
        if (id == R.id.dialog_ok) {
            DeviceUtil.reportEventById(200015,
                    "\u6743\u9650-\u201c\u81ea\u542f\u52a8\u201d\u6743\u9650\u6388\u4e88\u6210\u529f\u6b21\u6570");
            if (autoStartDialog != null) {
                autoStartDialog.dismiss();
            }
            DeviceUtil.putBooleanPref("key_auto_start", true);
            if (adapter != null) {
                adapter.items.clear();
                adapter.checkedStates.clear();
                adapter.buildItems();
                adapter.notifyDataSetChanged();
            }
            tvNum.setText("" + adapter.countUnchecked());
            // The activity stays open only while permissions are missing after a return from a
            // permission page; in every other case it finishes.
            if (!PermissionHelper.getInstance().isAllPermissionsGranted(this) && isReturnAppFromPermissionPage) {
                return;
            }
            finish();
        } else if (id == R.id.dialog_got_it) {
            if (autoStartDialog != null) {
                autoStartDialog.dismiss();
            }
            // Declining stores false and falls back to showFloatingWindow, which shows the repair
            // dialog only under its own conditions.
            DeviceUtil.putBooleanPref("key_auto_start", false);
            showFloatingWindow();
        } else if (id == R.id.btn_button) {

            DeviceUtil.reportEventById(100021,
                    "\u5b9e\u65f6\u4fdd\u62a4-\u70b9\u51fb\u754c\u9762\u5e95\u90e8\u201c\u7acb\u5373\u4fee\u590d\u201d\u6309\u94ae\u6b21\u6570");
            // Both repair buttons clear PermissionHelper's prompt flags before restarting the
            // guide, then close the repair dialog. They differ only in the reported event id:
            // 100021 for the page button and 100020 for the dialog button.
            PermissionHelper.getInstance().resetPromptFlags();
            PermissionHelper.getInstance().guideBackgroundPermission(this);
            if (floatingDialog != null) {
                floatingDialog.dismiss();
            }

        } else if (id == R.id.dialog_button_tv) {

            DeviceUtil.reportEventById(100020,
                    "\u5b9e\u65f6\u4fdd\u62a4-\u70b9\u51fb\u63d0\u793a\u6846\u4e0a\u201c\u7acb\u5373\u4fee\u590d\u201d\u6309\u94ae\u6b21\u6570");
            PermissionHelper.getInstance().resetPromptFlags();
            PermissionHelper.getInstance().guideBackgroundPermission(this);
            if (floatingDialog != null) {
                floatingDialog.dismiss();
            }

        } else if (id == R.id.dialog_colsed) {
            if (floatingDialog != null) {
                floatingDialog.dismiss();
            }
        } else if (id == R.id.img_warning) {
                // Reapplies the welcome texts, because showFloatingWindow may have left the
                // confirm texts on the shared dialog.
                warnImg.setImageResource(R.drawable.icon_caution);
                dialogTitle.setText(R.string.dialog_del_permission);
                closed.setVisibility(View.VISIBLE);
                dialogButton.setText(R.string.dialog_welcome_auto_repair_button_del);
                repairTextView.setText(R.string.dialog_title_welcome);
                floatingDialog.show();
        } else if(id==R.id.protection_got_it){
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isNotificationDeferred) {
            isBackgroundDelayCheck = true;
        }
    }

    /**
     * 权限未全部授予且已从权限页返回时，显示修复引导弹窗
     */
    public void showFloatingWindow() {
        if (!PermissionHelper.getInstance().isAllPermissionsGranted(this)&&isReturnAppFromPermissionPage) {
                warnImg.setImageResource(R.drawable.icon_caution);
                dialogTitle.setText(R.string.dialog_del_permission);
                closed.setVisibility(View.VISIBLE);
                // Unlike the welcome variant, this one uses the confirm button and content
                // strings.
                dialogButton.setText(R.string.dialog_welcome_auto_repair_confirm);
                repairTextView.setText(R.string.dialog_title_auto_repair_confirm);
                floatingDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed so the dialog windows do not outlive the activity.
        if (floatingDialog != null) {
            floatingDialog.dismiss();
        }
        if (autoStartDialog != null) {
            autoStartDialog.dismiss();
        }
    }
}
