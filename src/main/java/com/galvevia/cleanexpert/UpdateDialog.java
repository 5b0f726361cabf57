/*
 * The constructor stores the owner activity, title, log lines and APK path. onCreate then inflates
 * the layout, sizes the window, fills a vertical list of log lines through TextListAdapter, and
 * wires a close control and the install button. Both click listeners receive the dialog itself and
 * read its fields at click time, so ownerActivity and apkPath must be set before a click.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Update dialog: lists the update logs and offers to install the APK at apkPath.
 */
public class UpdateDialog extends AppCompatDialog {

    public List<String> updateLogs;
    public Activity ownerActivity;
    public String apkPath, title;

    public UpdateDialog(Activity ownerActivity, String title, List<String> updateLogs, String apkPath) {
        super(ownerActivity, 2131886310);
        this.ownerActivity = ownerActivity;
        this.title = title;
        this.updateLogs = updateLogs;
        this.apkPath = apkPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492989);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the screen width minus DeviceUtil.dipToPxGlobal(30.0F), leaving a margin around
        // the dialog.
        params.width = DeviceUtil.getScreenWidth(ownerActivity) - DeviceUtil.dipToPxGlobal(30.0F);
        getWindow().setAttributes(params);
        // Outside taps do not close the dialog, so it ends through its own controls.
        setCanceledOnTouchOutside(false);

        TextView titleView = findViewById(R.id.j0);
        Button installButton = findViewById(R.id.iw);
        RecyclerView recyclerView = findViewById(R.id.ix);
        recyclerView.setLayoutManager(new LinearLayoutManager(ownerActivity, RecyclerView.VERTICAL, false));
        TextListAdapter adapter = new TextListAdapter(ownerActivity);
        recyclerView.setAdapter(adapter);
        // Items are set after setAdapter, so notifyDataSetChanged is needed for the list to show
        // them.
        adapter.items = updateLogs;
        adapter.notifyDataSetChanged();
        findViewById(R.id.j1).setOnClickListener(new UpdateDialogDismissListener(this));
        installButton.setOnClickListener(new ApkInstallClickListener(this));
        titleView.setText(title);
    }
}
