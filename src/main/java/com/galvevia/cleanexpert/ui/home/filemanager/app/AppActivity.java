/*
 * Lists apps in a RecyclerView with per-item checkboxes, a select-all box and a delete button that
 * shows the selected size. Selection state lives in the adapter's selections map, keyed by list
 * position. onCheckedChanged, updateButtonState and the uninstall receiver all read or rewrite
 * that map, then refresh the button text and the select-all icon. AppLoadTask does the loading on
 * a background thread started from initData. Deletion goes through the shared ConfirmDialog, with
 * AppDeleteConfirmListener as its callback.
 */
package com.galvevia.cleanexpert.ui.home.filemanager.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.AppAdapter;
import com.galvevia.cleanexpert.AppDeleteConfirmListener;
import com.galvevia.cleanexpert.AppBackListener;
import com.galvevia.cleanexpert.AppInfo;
import com.galvevia.cleanexpert.AppLoadTask;
import com.galvevia.cleanexpert.AppSelectAllListener;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.ConfirmDialog;
import com.galvevia.cleanexpert.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AppActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AppAdapter.OnAppSelectionListener, View.OnClickListener {
    public TextView titleView;
    public ImageView backButton;
    public CheckBox selectAllBox;
    public RecyclerView recyclerView;
    public Button deleteButton;
    /**
     * Static and replaced on every initView, so it points at the adapter of the most recently
     * created screen. The static receiver class reaches the list through it.
     */
    public static AppAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_app;
    }
    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        selectAllBox = findViewById(R.id.cb_all);
        recyclerView = findViewById(R.id.rv_files);
        adapter = new AppAdapter(this);
        deleteButton = findViewById(R.id.btn_delete_all);
        View view = findViewById(R.id.clt_select_all);
        view.setOnClickListener(new AppSelectAllListener(this));
        findViewById(R.id.tv_select_hint).setVisibility(View.VISIBLE);
        selectAllBox.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new AppBackListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        selectAllBox.setOnCheckedChangeListener(this);
        // The receiver later casts this listener back to AppActivity to call updateButtonState.
        adapter.listener = this;
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册卸载广播接收器
        if (uninstallReceiver != null) {
            unregisterReceiver(uninstallReceiver);
        }
    }

    @Override
    public void initData() {
        backButton.setImageResource(R.mipmap.fanhui_heise);
        titleView.setText(getString(R.string.app_set));
        titleView.setTextColor(getResources().getColor(R.color.black));
        new Thread(new AppLoadTask(this)).start();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires for taps and also for setChecked calls in updateButtonState that change the state.
        if (adapter != null) {
            if (isChecked) {
                // Only entries still false are flipped and rebound, with the checkbox id passed as
                // the payload. Positions absent from the map are not touched.
                for (Map.Entry<Integer, Boolean> entry : adapter.selections.entrySet()) {
                    if (!entry.getValue()) {
                        adapter.selections.put(entry.getKey(), true);
                        adapter.notifyItemChanged(entry.getKey(), R.id.cb_select_item);
                    }
                }
                //全选
                selectAllBox.setButtonDrawable(R.mipmap.gouxuan_chengse);
                deleteButton.setText(getString(R.string.delete_all, adapter.getSelectedSize()));
            } else {
                // 取消全选
                deleteButton.setText(getString(R.string.delete_all, "0B"));
                selectAllBox.setButtonDrawable(R.mipmap.gouxuan2);
                adapter.deselectAll();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no app is selected. Otherwise the singleton dialog is shown, and
        // its message and callback are then set on that same instance.
        if (adapter.getSelectedCount() > 0) {
            ConfirmDialog.getInstance().showDialog(this);
            ConfirmDialog.getInstance().messageView.setText(getString(R.string.dialog_file_msg, getString(R.string.dialog_msg_app)));
            ConfirmDialog.getInstance().callback = new AppDeleteConfirmListener(this);
        }
    }


    /**
     * Three outcomes: none selected gives the empty icon and an unchecked box; all selected gives
     * the full icon and a checked box; anything in between gives the half icon and leaves the
     * checked state as it is. For example, with 5 items and 2 selected, the box keeps its state
     * but shows the half icon.
     */
    public void updateButtonState() {
        // The text is set from the selected size first and overwritten with 0B when nothing is
        // selected.
        deleteButton.setText(getString(R.string.delete_all, adapter.getSelectedSize()));
        if (adapter.getSelectedCount() == 0) {
            deleteButton.setText(getString(R.string.delete_all, "0B"));
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan2);
            // setChecked changes reach onCheckedChanged. False runs deselectAll, and true runs the
            // select-all loop, which then finds nothing left to flip.
            selectAllBox.setChecked(false);
        } else if (adapter.getSelectedCount() == adapter.getItemCount()) {
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan_chengse);
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setButtonDrawable(R.mipmap.gouxuan_bantouming);
        }
    }

    /**
     * Unregistered in onDestroy when set.
     */
    public UnInstallAppReceiver uninstallReceiver;


    /**
     * A static nested class, so it holds no activity reference and works only through the static
     * adapter and its listener field.
     */
    public static class UnInstallAppReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action throws NullPointerException here instead of being
            // ignored.
            Objects.requireNonNull(action);
            // Acts only on a removal broadcast that carries a package URI and is no update, and
            // only while an adapter exists.
            if (action.equals(Intent.ACTION_PACKAGE_REMOVED) && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) && adapter != null && intent.getData() != null) {
                // 处理应用卸载的情况
                AppAdapter appAdapter = adapter;
                //从intent获取app数据
                String packageName = intent.getData().getSchemeSpecificPart();
                // Locks on the adapter, so the list edit and the rebuilt selection map form one
                // step against any other block synchronized on the same adapter.
                synchronized (appAdapter) {
                    // Only the first app whose package name matches is removed. Example: with four
                    // apps and a match at index 1, this calls notifyItemRemoved(1), then signals a
                    // range change over positions 0 to 2 so the shifted rows rebind.
                    for (int index = 0; index < appAdapter.apps.size(); index++) {
                        if (appAdapter.apps.get(index).packageName.equals(packageName)) {
                            List<AppInfo> apps = appAdapter.apps;
                            apps.remove(apps.get(index));
                            appAdapter.notifyItemRemoved(index);
                            appAdapter.notifyItemRangeChanged(0, appAdapter.apps.size());
                            break;
                        }
                    }
                    // 列表变化后重置所有选中状态
                    appAdapter.selections.clear();
                    // Rebuilt even when no app matched. In the example, the three remaining apps
                    // get keys 0 to 2, all false, because the earlier positions no longer line up.
                    for (int position = 0; position < appAdapter.apps.size(); position++) {
                        appAdapter.selections.put(position, false);
                    }
                    ((AppActivity) appAdapter.listener).updateButtonState();
                }
            }
        }
    }

}
