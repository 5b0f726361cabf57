/*
 * Hub screen of the file manager: it asks for storage read and write access, starts background
 * work for the category counters, and opens the app, audio, image or video screen when a row is
 * tapped. The four size TextViews are public fields bound in initView before any background task
 * is started, and each task is given this activity. One popup, held in the static
 * DeviceUtil.popupWindow, may be shown on the first focus change. It is dismissed once read access
 * is granted and cleared when the screen is destroyed.
 */
package com.galvevia.cleanexpert.ui.home.filemanager;

import android.Manifest;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.FileManagerBackListener;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FileManagerPostTask;
import com.galvevia.cleanexpert.MediaFileHelper;
import com.galvevia.cleanexpert.OpenSettingsClickListener;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.ResumeRefreshTask;
import com.galvevia.cleanexpert.AppSizePostTask;
import com.galvevia.cleanexpert.ApkSizePostTask;
import com.galvevia.cleanexpert.ResumeAppSizeTask;
import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

public class FileManagerActivity extends BaseActivity implements View.OnClickListener {

    public TextView appSizeText;
    public TextView videoSizeText;
    public TextView audioSizeText;
    public TextView imageSizeText;
    /**
     * Set to false on the first focus change, so the popup decision runs only once per instance of
     * this screen.
     */
    public boolean firstShow = true;
    /**
     * Requested together as one array. Index 0, the read permission, is the one
     * onWindowFocusChanged checks before dismissing the popup.
     */
    public final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    @Override
    public int getLayoutId() {
        return R.layout.activity_filemanager;
    }

    @Override
    public void initView() {
        //动态获取权限（）
        for (String permission : storagePermissions) {
            // The toast and request happen at most once. The same request code 2456 is later
            // handed to OpenSettingsClickListener from the popup.
            if (!DeviceUtil.hasPermission(this, permission)) {
                Toast.makeText(this, "请允许权限，才能使用改功能！", Toast.LENGTH_SHORT).show();
                //有权限没有通过 申请权限
                ActivityCompat.requestPermissions(this, storagePermissions, 2456);
                // One request asks for the whole array, so the loop ends at the first gap.
                break;
            }
        }
        //加载标题
        ImageView backButton = findViewById(R.id.iv_back);
        TextView title = findViewById(R.id.tv_title);
        backButton.setImageResource(R.mipmap.fanhui_baise);
        backButton.setOnClickListener(new FileManagerBackListener(this)
        );
        title.setText(getString(R.string.filemanager));
        title.setTextColor(getResources().getColor(R.color.white));
        // These fields are assigned before the threads below start, so any task built with this
        // activity that reads them finds them already set.
        appSizeText = findViewById(R.id.tv_app_count);
        videoSizeText = findViewById(R.id.tv_video_count);
        audioSizeText = findViewById(R.id.tv_audio_count);
        imageSizeText = findViewById(R.id.tv_image_count);
        // Runs on its own thread, separate from the app-size thread started below. Neither thread
        // is joined or kept.
        new Thread(new FileManagerPostTask(this)).start();
        Thread appSizeThread;
        // Which scan starts depends on usage-stats access: AppSizePostTask when it is granted,
        // ApkSizePostTask otherwise.
        if (MediaFileHelper.hasUsageStatsPermission(this)) {
            appSizeThread = new Thread(new AppSizePostTask(this));
        } else {
            appSizeThread = new Thread(new ApkSizePostTask(this));
          }
        appSizeThread.start();
        //各个跳转环节
        findViewById(R.id.clt_video).setOnClickListener(this);
        findViewById(R.id.clt_image).setOnClickListener(this);
        findViewById(R.id.clt_audio).setOnClickListener(this);
        findViewById(R.id.clt_installation_package).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //app
            case R.id.clt_installation_package:
                intent = new Intent(this, AppActivity.class);
                break;
            //音频
            case R.id.clt_audio:
                intent = new Intent(this, AudioManagerActivity.class);
                break;
            //图片
            case R.id.clt_image:
                intent = new Intent(this, ImageFolderActivity.class);
                break;
            //视频
            case R.id.clt_video:
                // The last case needs no break. An id not listed leaves intent null, and the check
                // below then opens nothing.
                intent = new Intent(this, VideoManagerActivity.class);

        }
        if (intent != null) openActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        // Only delegates, so this screen does not react directly to a grant or a denial.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The app-size refresh runs only with usage-stats access, while ResumeRefreshTask starts
        // on every resume. The thread reference is not kept past this method.
        Thread thread = null;
        if (MediaFileHelper.hasUsageStatsPermission(this)) {
            thread = new Thread(new ResumeAppSizeTask(this));
            thread.start();
        }
        new Thread(new ResumeRefreshTask(this)).start();
    }
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (firstShow) {
            firstShow = false;
            // shouldShowRequestPermissionRationale is false for a permission that was never asked
            // about, is already granted, or was denied with don't-ask-again. The popup is
            // therefore built whenever neither permission calls for a rationale.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                View decorView = findViewById(R.id.clt_video);
                View view = LayoutInflater.from(this).inflate(R.layout.popmenu_layout, null);
                //开启设置点击
                View settingView = view.findViewById(R.id.setting);
                settingView.setOnClickListener(new OpenSettingsClickListener(this, 2456));
                // A width and height of -1 are MATCH_PARENT, so the popup covers the window. It is
                // stored in the static field so the check below and onDestroy can dismiss it.
                DeviceUtil.popupWindow = new PopupWindow(view, -1, -1);
                DeviceUtil.popupWindow.setTouchable(true);
                DeviceUtil.popupWindow.setOutsideTouchable(false);
                // The video row only supplies the window token for showAtLocation. Gravity.CENTER
                // with zero offsets centres the popup.
                DeviceUtil.popupWindow.showAtLocation(decorView, Gravity.CENTER, 0, 0);
            }
        }
        // Runs on every focus change, not just the first. Once read access is granted, for example
        // when focus comes back after the user has left the screen, any popup still shown is
        // dismissed.
        if (DeviceUtil.hasPermission(this, storagePermissions[0])) {
            if (DeviceUtil.popupWindow != null) {
                DeviceUtil.popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The popup is shown on this screen's window, so it goes with the screen.
        if (DeviceUtil.popupWindow != null) {
            DeviceUtil.popupWindow.dismiss();
            // Nulled after dismissal so the static field holds no reference to the destroyed
            // screen's view.
            DeviceUtil.popupWindow = null;
        }
    }

}
