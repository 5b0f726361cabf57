/*
 * Home screen fragment that runs the junk scan and clean, prompts for background permissions and
 * hosts the tool grid and menu lists. scanState goes from 0 (idle) to 1 when the scan animation
 * starts, to 2 in cancelScan, and to 3 after the scan button cleans; onResume returns 3 to 0 once
 * a clean is allowed again. While the animation plays, CleanProgressListener counts the shown size
 * up to cleanSizeMb, and onPathChosen, onResult and onItemSelected fill cleanGroup and cleanItems.
 * lazyLoad uses views bound by initView, so initView must run first.
 */
package com.galvevia.cleanexpert;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.umeng.cconfig.UMRemoteConfig;
import com.galvevia.cleanexpert.ui.WebActivity;
import com.galvevia.cleanexpert.ui.function.FunctionActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;
import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;
import com.galvevia.cleanexpert.ui.protection.ProtectionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * Handles clicks on the scan button, banner, protection icon and both dialogs' buttons; of the
 * overridden data callbacks, several are empty here.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, FileOperationListener {
    public RecyclerView gridRecyclerView;
    public RecyclerView menuRecyclerView;
    public RelativeLayout rootLayout;
    public TextView scanButtonText;
    public TextView scanStatusText;
    public TextView progressUnitText;
    public SVGAImageView scanSvgaView;
    public SVGAImageView realtimeProtectSvga;
    public SVGAImageView bannerSvgaView;
    public View resultView;
    public TextView cleanTitleText;
    public TextView extraText;
    public TextView sizeText;
    public View scanningView;
    public TextView sizeUnitText;
    public View overlayView;
    public Dialog autoStartDialog;

    public ToolListAdapter adapter;
    public Dialog protectDialog;
    public TextView dialogTitleText;
    public TextView dialogSubtitleText;
    public ImageView dialogIcon;
    public TextView dialogButton;
    /**
     * Set with resultTime when request 16 returns on Vivo FuntouchOS; onResume then calls
     * guideBackgroundPermission once more than 20 ms have passed and clears it.
     */
    public boolean pendingFloatingResult = false;
    /**
     * Same as pendingFloatingResult, but for request 12.
     */
    public boolean pendingDesktopResult = false;
    public long resultTime = 0L;
    /**
     * Set whenever request 12 returns; onResume shows autoStartDialog and clears it, but only
     * while auto-start is not stored as true and not every permission is granted.
     */
    public boolean pendingAutoStartDialog = false;
    public ImageView closeIcon;
    /**
     * 0 idle, 1 scanning, 2 scan stopped with a size to clean, 3 cleaned; the scan button's action
     * depends on it.
     */
    public int scanState = 0;
    /**
     * Second parse of zy.svga, replayed by CleanProgressListener.onFinished after the one-loop
     * scan run; stays null if that parse has not finished or failed.
     */
    public SVGAVideoEntity svgaVideo;
    public String triggerUrl;
    /**
     * Set when the scan run finishes and reset when a new one starts; JunkCleanClickListener opens
     * the detail page only while it is true.
     */
    public boolean scanAnimationDone;
    /**
     * Set once scan data arrives through onItemSelected; from then on cancelScan does not cancel
     * the scanner tasks.
     */
    public boolean hasScanResult;
    public HomeMenuAdapter menuAdapter;
    /**
     * Request 10 on Oppo sets this; onPause then sets notifyPermissionResumed, and onResume checks
     * notifications only when both are set.
     */
    public boolean notifyPermissionPending = false;
    public boolean notifyPermissionResumed = false;
    /**
     * Created in lazyLoad before the first scan, filled by onPathChosen, onResult and
     * onItemSelected, and handed to JunkCleanActivity as the GroupBean extra.
     */
    public SerializedState cleanGroup;
    /**
     * One entry per category, built by onItemSelected and passed to JunkCleaner.clean; null until
     * scan data arrives.
     */
    public ArrayList<ListHolder> cleanItems;
    /**
     * Scan size in MB parsed in onPathChosen; the progress display counts up to it.
     */
    public double cleanSizeMb = 0.0;
    /**
     * Banner asset name; each banner tap toggles it between the two triger files.
     */
    public String triggerSvgaName = "triger_1.svga";

    /**
     * The listener of both home lists (tool grid and menu): their rows reach this fragment through
     * it.
     */
    public static class HomeMenuHandler implements HomeMenuAdapter.HomeMenuListener, ToolListAdapter.ToolListListener {
        public final HomeFragment fragment;

        public HomeMenuHandler(HomeFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Opens FunctionActivity with the type under key_function_page_type when canTriggerClean
     * allows that function, otherwise FunctionResultNewActivity under key_function_result_type.
     * Request code 6 makes onActivityResult consider the protection dialog on return.
     */
    public static void openFunctionPage(HomeFragment fragment, FunctionType type) {
        Objects.requireNonNull(fragment);
        Intent intent;
        String key;
        if (CleanStatsManager.getInstance().canTriggerClean(type, false)) {
            intent = new Intent(fragment.getActivity(), FunctionActivity.class);
            key = "key_function_page_type";
        } else {
            intent = new Intent(fragment.getActivity(), FunctionResultNewActivity.class);
            key = "key_function_result_type";
        }
        intent.putExtra(key, type);
        fragment.startActivityForResult(intent, 6);
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Callback on the one-loop scan animation: it turns frames into the shown size and ends the
     * scan at the final frame.
     */
    public class CleanProgressListener implements SVGACallback {
        @Override
        public void onPause() {
        }

        @Override
        public void onRepeat() {
        }

        public CleanProgressListener() {
        }

        @Override
        public void onFinished() {
            // Marks the run done and, if the second parse has loaded, replays that video with
            // loops set to 0 and no callback, so this listener receives no more frames.
            scanAnimationDone = true;
            SVGAVideoEntity video = svgaVideo;
            if (video != null) {
                scanSvgaView.setVideoItem(video);
                scanSvgaView.loops = 0;
                scanSvgaView.callback = null;
                scanSvgaView.startAnimation();
            }
        }

        @Override
        public void onStep(int progress, double percentage) {
            // The scan animation runs 300 frames; the shown size grows with the frame.
            if (progress <= 300) {
                // 0.0033333334 is about 1/300, so the text is cleanSizeMb times progress/300: with
                // 12 MB, frame 150 shows 6.00 and frame 300 shows 12.00. Frames past 300 leave the
                // text as it was.
                sizeText.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf((cleanSizeMb * 0.0033333334f) * ((double) progress))));
            }
            if (progress == 300) {
                // The final frame ends the scan through cancelScan, which moves scanState to 2.
                cancelScan();
            }
            sizeUnitText.setText("MB");
        }
    }

    /**
     * Moves to state 2 and shows the progress unit. If no scan data has arrived yet, each existing
     * scanner task is cancelled with interruption and marked cancelled, then finishScan is called.
     */
    public final void cancelScan() {
        scanButtonText.setText(2131820644);
        scanState = 2;
        progressUnitText.setVisibility(View.VISIBLE);
        if (!hasScanResult) {
            JunkScanner scanner = JunkScanManager.getInstance().scanner;
            AsyncTask primaryTask = scanner.primaryTask;
            if (primaryTask != null) {
                primaryTask.cancel(true);
                scanner.primaryCancelled = true;
            }
            AsyncTask secondaryTask = scanner.secondaryTask;
            if (secondaryTask != null) {
                secondaryTask.cancel(true);
                scanner.secondaryCancelled = true;
            }
            scanner.finishScan();
        }
    }

    @Override
    public void onItemSelected(JunkScanResult data) {
        hasScanResult = true;
        cleanGroup.info = data;
        String[] names = CleanMasterApp.instance.getResources().getStringArray(2130903042);
        int[] icons = new int[]{2131230936, 2131230964, 2131230973, 2131230953};
        cleanItems = new ArrayList<>();

        for(int i = 0; i < names.length; ++i) {
            ListHolder item = new ListHolder();
            item.label = names[i];
            item.checked = true;
            item.title = "";
            item.iconRes = icons[i];
            cleanItems.add(item);
        }

        for(int i = 0; i < cleanItems.size(); ++i) {
            ListHolder item = cleanItems.get(i);
            ArrayList<SelectableItem> children = data.getChildren(i);
            // A null child list leaves item.list null; the list is created only on the first
            // child.
            if (children != null) {
                for(int j = 0; j < children.size(); ++j) {
                    SelectableItem child = children.get(j);
                    if (item.list == null) {
                        item.list = new ArrayList<>();
                    }
                    item.list.add(child);
                }
            }

            cleanItems.set(i, item);
        }

    }

    /**
     * Returns without scanning while DeviceUtil.requestStoragePermissions returns true, and does
     * nothing when canTriggerClean refuses a junk clean. Otherwise zy.svga is parsed twice: the
     * first result drives a one-loop scan run and starts the scanner, the second is kept for the
     * replay.
     */
    public final void startScan() {
        if (DeviceUtil.requestStoragePermissions(getActivity(), 1)) {
            return;
        }
        if (CleanStatsManager.getInstance().canTriggerClean(FunctionType.JUNK_CLEAN, false)) {
            SVGAParser.sharedInstance.loadAsset("zy.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onLoaded(@NotNull SVGAVideoEntity result) {
                    // One loop with clearsAfterStop false, so the view is not cleared when the run
                    // stops; the callback feeds the size display.
                    scanSvgaView.loops = 1;
                    scanSvgaView.setVideoItem(result);
                    scanSvgaView.setScaleY(1.55F);
                    scanSvgaView.setScaleX(1.55F);
                    scanSvgaView.clearsAfterStop = false;
                    scanSvgaView.callback = new CleanProgressListener();
                    scanSvgaView.startAnimation();
                    scanAnimationDone = false;
                    scanningView.setVisibility(View.VISIBLE);
                    scanState = 1;
                    scanButtonText.setText(2131820646);
                    JunkScanManager manager = JunkScanManager.getInstance();
                    JunkScanner scanner = manager.scanner;
                    JunkScanner.Listener listener = scanner.listener;
                    // A listener left from an earlier scan is reset first: its target is refreshed
                    // and its manager's total and selected sizes and finished flag are cleared.
                    if (listener != null) {
                        ScanListenerBridge bridge = (ScanListenerBridge) listener;
                        bridge.target.onRefresh();
                        JunkScanManager bridgeManager = bridge.manager;
                        bridgeManager.totalSize = 0L;
                        bridgeManager.selectedSize = 0L;
                        bridgeManager.scanFinished = false;
                    }

                    // Both scans run in parallel on the shared pool, each task kept on the scanner
                    // so cancelScan can stop it.
                    scanner.primaryTask = new JunkScanTask(new PrimaryScanCallback(scanner));
                    Void[] primaryParams = new Void[0];
                    scanner.primaryTask.executeOnExecutor(ThreadPoolHolder.executor, primaryParams);
                    scanner.secondaryTask = new AppJunkScanTask(new SecondaryScanCallback(scanner));
                    Void[] secondaryParams = new Void[0];
                    scanner.secondaryTask.executeOnExecutor(ThreadPoolHolder.executor, secondaryParams);
                    // A new bridge to this fragment replaces the listener for this scan's results.
                    manager.scanner.listener = new ScanListenerBridge(manager, HomeFragment.this);
                }
            });
            // Parsed separately and stored for CleanProgressListener.onFinished; if it is still
            // null when the run ends, no replay happens.
            SVGAParser.sharedInstance.loadAsset("zy.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onLoaded(@NotNull SVGAVideoEntity result) {
                    svgaVideo = result;
                }
            });
        }
    }

    @Override
    public void onPathChosen(String name) {
        cleanSizeMb = Double.parseDouble(name);
        cleanGroup.name = name;
    }

    @Override
    public void onResult(int position, String status) {
        cleanGroup.labels.put(position, status);
    }

    /**
     * With every permission granted, shows a dialog whose button only dismisses it; otherwise
     * opens ProtectionActivity to request them.
     */
    public final void openProtection() {
        if (PermissionHelper.getInstance().isAllPermissionsGranted(getActivity())) {
            Dialog dialog = DialogFactory.getInstance().createDialog(getActivity(), 2131493131);
            dialog.show();
            dialog.findViewById(2131297480).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            startActivity(new Intent(getActivity(), ProtectionActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, @Nullable Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        if (reqCode == 6 && !getActivity().isFinishing()) {
            // Built once and reused; its button and close icon route to onClick, which dismisses
            // it.
            if (protectDialog == null) {
                protectDialog = DialogFactory.getInstance().createDialog(getActivity(), 2131493131);
                dialogTitleText = protectDialog.findViewById(2131297470);
                dialogSubtitleText = protectDialog.findViewById(2131297471);
                dialogIcon = protectDialog.findViewById(2131296616);
                dialogButton = protectDialog.findViewById(2131297480);
                closeIcon = protectDialog.findViewById(2131296604);
                dialogButton.setOnClickListener(this);
                closeIcon.setOnClickListener(this);
                protectDialog.setOnShowListener(new ProtectDialogShowListener(this));
            }

            // Two variants differ only in the title: one for when none of overlay, usage access
            // and auto-start is granted, and one for when some are. Both wait until the dialog interval has expired.
            if (!PermissionHelper.getInstance().isAllPermissionsGranted(getActivity()) && !PermissionHelper.getInstance().isAnyPermissionGranted(getActivity()) && CleanStatsManager.getInstance().isPermissionDialogExpired()) {
                dialogIcon.setImageResource(2131231155);
                dialogSubtitleText.setText(2131820788);
                dialogButton.setText(2131820782);
                dialogTitleText.setText(2131820787);
                closeIcon.setVisibility(View.VISIBLE);
                protectDialog.show();
            } else if (!PermissionHelper.getInstance().isAllPermissionsGranted(getActivity()) && PermissionHelper.getInstance().isAnyPermissionGranted(getActivity()) && CleanStatsManager.getInstance().isPermissionDialogExpired()) {
                dialogIcon.setImageResource(2131231155);
                dialogSubtitleText.setText(2131820788);
                closeIcon.setVisibility(View.VISIBLE);
                dialogButton.setText(2131820782);
                dialogTitleText.setText(2131820786);
                protectDialog.show();
            }
        }

        // On Vivo FuntouchOS the follow-up is deferred to onResume; elsewhere control falls
        // through to guideBackgroundPermission.
        if (reqCode == 16) {
            if (DeviceUtil.isVivoFuntouchOs()) {
                resultTime = System.currentTimeMillis();
                pendingFloatingResult = true;
                return;
            }
        } else if (reqCode == 9) {
            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(permissionHelper);
            if (DeviceUtil.canDrawOverlays(activity)) {
                DeviceUtil.reportEventById(200011, "权限-“悬浮窗”权限授予成功次数");
                DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW", true);
                FloatWindowManager.getInstance().scheduleCheck();
            }
        } else if (reqCode == 12) {
            // Arms the auto-start dialog that onResume shows.
            pendingAutoStartDialog = true;
            if (DeviceUtil.isVivoFuntouchOs()) {
                resultTime = System.currentTimeMillis();
                pendingDesktopResult = true;
                return;
            }
        } else {
            // Every code except 11 returns here, so 6, 10 and unknown codes never reach
            // guideBackgroundPermission.
            if (reqCode != 11) {
                if (reqCode == 10) {
                    // On Oppo the check waits for the following pause and resume, tracked by the
                    // two notify flags.
                    if (DeviceUtil.isOppo()) {
                        notifyPermissionPending = true;
                        return;
                    }

                    PermissionHelper permissionHelper = PermissionHelper.getInstance();
                    FragmentActivity activity = getActivity();
                    Objects.requireNonNull(permissionHelper);
                    if (DeviceUtil.areNotificationsEnabled(activity)) {
                        DeviceUtil.reportEventById(200017, "权限-“通知栏”权限授予成功次数");
                        NotificationHelper.getInstance(getActivity()).showRandomNotification();
                        DeviceUtil.putBooleanPref("KEY_NOTIFICATION", true);
                        return;
                    }
                }

                return;
            }

            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(permissionHelper);
            // Records the combined grant only when overlay and usage access are both granted.
            if (DeviceUtil.canDrawOverlays(activity)) {
                PermissionHelper usageHelper = PermissionHelper.getInstance();
                if (usageHelper.isUsageAccessGranted()) {
                    DeviceUtil.reportEventById(200013, "权限-“使用情况访问”权限授予成功次数");
                    DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", true);
                }
            }
        }

        // Reached only for codes 9 and 11, and for 16 and 12 when not on Vivo FuntouchOS.
        PermissionHelper.getInstance().guideBackgroundPermission(getActivity());
    }

    @Override
    public void onClick(View view) {
        Dialog dialog;
        switch (view.getId()) {
            case 2131296389:
                if (autoStartDialog != null) {
                    autoStartDialog.dismiss();
                }

                // Declining stores false, so a later request 12 can still bring the dialog back in
                // onResume while permissions remain missing.
                DeviceUtil.putBooleanPref("key_auto_start", false);
                return;
            case 2131296393:
                DeviceUtil.reportEventById(200015, "权限-“自启动”权限授予成功次数");
                if (autoStartDialog != null) {
                    autoStartDialog.dismiss();
                }

                // Accepting stores true, which keeps onResume from showing the dialog again, and
                // hides the protection entries once every permission is granted.
                DeviceUtil.putBooleanPref("key_auto_start", true);
                if (PermissionHelper.getInstance().isAllPermissionsGranted(getActivity())) {
                    realtimeProtectSvga.setVisibility(View.GONE);
                    menuAdapter.removeProtectionItem();
                }
                return;
            case 2131296604:
                dialog = protectDialog;
                if (dialog != null) {
                    break;
                }
                return;
            case 2131296617:
                DeviceUtil.reportEventById(100033, "首页-点击右上角“实时保护”次数");
                openProtection();
                return;
            case 2131296618: {
                DeviceUtil.reportEventById(100045, "首页-点击右上角“抽奖”次数");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("trigger_url", triggerUrl);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                // Alternate between the two banner animations on every tap.
                if ("triger_1.svga".equals(triggerSvgaName)) {
                    triggerSvgaName = "triger_2.svga";
                } else {
                    triggerSvgaName = "triger_1.svga";
                }
                // Loads the newly chosen asset into the banner through HomeBannerSvgaCallback.
                SVGAParser.sharedInstance.loadAsset(triggerSvgaName, new HomeBannerSvgaCallback(this));
                return;
            }
            case 2131297455: {
                DeviceUtil.reportEventById(100013, "首页-点击“立即扫描”按钮次数");
                CleanStatsManager manager = CleanStatsManager.getInstance();
                FunctionType type = FunctionType.JUNK_CLEAN;
                Intent intent;
                // When a junk clean is not allowed now, the stored key_clean_size grows by a
                // random 0 to 799 and the result page opens without a clean-size extra.
                if (!manager.canTriggerClean(type, false)) {
                    long currentSize = DeviceUtil.getLongPrefDefault("key_clean_size");
                    DeviceUtil.putLongPref("key_clean_size", currentSize + (long)(new Random()).nextInt(800));
                    intent = new Intent(getActivity(), JunkCleanerResultActivity.class);
                } else {
                    // Otherwise the tap follows scanState: 0 starts a scan, 1 stops a running
                    // animation and jumps the display to the full size, 2 cleans, and 3 does
                    // nothing.
                    if (scanState == 0) {
                        startScan();
                        return;
                    }

                    if (scanState != 2) {
                        if (scanState == 1 && scanSvgaView.isAnimating) {
                            scanSvgaView.stopAnimation(scanSvgaView.clearsAfterStop);
                            cancelScan();
                            sizeText.setText(String.valueOf(cleanSizeMb));
                        }
                        return;
                    }

                    // State 3 blocks another clean until onResume returns the fragment to 0.
                    scanState = 3;
                    JunkCleaner.getInstance().clean(this.cleanItems);
                    long currentSize = DeviceUtil.getLongPrefDefault("key_clean_size");
                    DeviceUtil.putLongPref("key_clean_size", currentSize + (long)(new Random()).nextInt(600));
                    CleanStatsManager.getInstance().canTriggerClean(type, true);
                    intent = new Intent(getActivity(), JunkCleanerResultActivity.class);
                    // The extra joins the two texts, so 12.00 and MB give 12.00MB.
                    intent.putExtra("key_clean_size", sizeText.getText().toString() + sizeUnitText.getText().toString());
                }

                intent.putExtra("key_function_result_type", type);
                // Request code 6 lets onActivityResult consider the protection dialog after the
                // result page.
                startActivityForResult(intent, 6);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return;
            }
            case 2131297480:
                DeviceUtil.reportEventById(200020, "权限-返回主界面弹窗，点击“立即修复”按钮次数");
                // Clears the prompt flags before guiding, then the dialog is dismissed at the end
                // of the switch.
                PermissionHelper.getInstance().resetPromptFlags();
                PermissionHelper.getInstance().guideBackgroundPermission(getActivity());
                dialog = protectDialog;
                if (dialog != null) {
                    break;
                }
                return;
            default:
                return;
        }

        dialog.dismiss();
    }


    /**
     * Receives PermissionResult events after lazyLoad registers it: starts a scan when the result
     * is enabled, and while the open_first preference is true, its default, fades overlayView to
     * full opacity over 500 ms with AnimatorEndListener attached.
     */
    public Subscriber<PermissionResult> scanCallback = new Subscriber<PermissionResult>() {
        @Override
        public void onEvent(PermissionResult event) {
            if (event.enabled) {
                startScan();
            }
            HomeFragment fragment = HomeFragment.this;
            Objects.requireNonNull(fragment);
            if (DeviceUtil.getBooleanPref("open_first", true)) {
                View view = fragment.overlayView;
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", view.getAlpha(), 1.0f);
                animator.setDuration(500L);
                animator.start();
                animator.addListener(new AnimatorEndListener(fragment, animator));
            }
        }
    };

    @Override
    public void onResume() {
        // Syncs the menu's red-envelope state, the protection entry and the scan screen with
        // stored state, then finishes permission checks that onActivityResult deferred.
        super.onResume();
        HomeMenuAdapter listAdapter = this.menuAdapter;
        Objects.requireNonNull(listAdapter);
        boolean unlocked = DeviceUtil.getBooleanPref("red_envelope_unlock", false);
        // Runs only when the stored flag changed. For items A, B, C, D the swaps give A, C, D, B;
        // a change in either direction applies the same rotation.
        if (listAdapter.redEnvelopeUnlocked != unlocked) {
            listAdapter.redEnvelopeUnlocked = unlocked;
            // Moves the entry at index 1 down to the second-to-last position.
            int j;
            for(j = 1; j < listAdapter.items.size() - 1; ++j) {
                Collections.swap(listAdapter.items, j, j + 1);
            }

            listAdapter.notifyDataSetChanged();
        }

        if (PermissionHelper.getInstance().isAllPermissionsGranted(getActivity())) {
            realtimeProtectSvga.setVisibility(View.GONE);
            menuAdapter.removeProtectionItem();
        }

        CleanStatsManager statsManager = CleanStatsManager.getInstance();
        FunctionType type = FunctionType.JUNK_CLEAN;
        // Only after a junk clean has been recorded: if a clean is allowed again, state 3 returns
        // to the idle screen of state 0; if not, the finished screen of state 2 is shown with the
        // animation scaled back to 1.
        if (statsManager.getLastCleanTime(type) != 0L) {
            if (CleanStatsManager.getInstance().canTriggerClean(type, false)) {
                if (scanState == 3) {
                    scanState = 0;
                    rootLayout.setBackgroundResource(2131100072);
                    scanStatusText.setText(2131820648);
                    scanButtonText.setText(2131820645);
                    scanSvgaView.setImageResource(2131231107);
                    resultView.setVisibility(View.GONE);
                    scanningView.setVisibility(View.VISIBLE);
                    progressUnitText.setVisibility(View.VISIBLE);
                }
            } else {
                scanState = 2;
                scanningView.setVisibility(View.GONE);
                resultView.setVisibility(View.VISIBLE);
                progressUnitText.setVisibility(View.GONE);
                scanButtonText.setText(2131820644);
                scanButtonText.setBackgroundResource(2131230919);
                scanStatusText.setText(2131820649);
                scanSvgaView.setImageResource(2131231107);
                scanSvgaView.setScaleX(1.0F);
                scanSvgaView.setScaleY(1.0F);
            }
        }

        // Both flags are needed: the first is set in onActivityResult, and the second by the pause
        // that follows. Both are cleared, so the check runs once per request.
        if (notifyPermissionPending && notifyPermissionResumed) {
            notifyPermissionPending = false;
            notifyPermissionResumed = false;
            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(permissionHelper);
            if (DeviceUtil.areNotificationsEnabled(activity)) {
                DeviceUtil.reportEventById(200017, "权限-“通知栏”权限授予成功次数");
                NotificationHelper.getInstance(getActivity()).showRandomNotification();
                DeviceUtil.putBooleanPref("KEY_NOTIFICATION", true);
            }
        }

        // Runs the guide only when more than 20 ms have passed since resultTime, then clears the
        // flag so it runs once; the next block does the same for request 12.
        if (pendingFloatingResult && System.currentTimeMillis() - resultTime > 20L) {
            PermissionHelper.getInstance().guideBackgroundPermission(getActivity());
            pendingFloatingResult = false;
        }

        if (pendingDesktopResult && System.currentTimeMillis() - resultTime > 20L) {
            PermissionHelper.getInstance().guideBackgroundPermission(getActivity());
            pendingDesktopResult = false;
        }

        // autoStartDialog is created in initView, so this step needs initView to have run.
        if (!DeviceUtil.getBooleanPref("key_auto_start", false) && !PermissionHelper.getInstance().isAllPermissionsGranted(getActivity()) && pendingAutoStartDialog) {
            pendingAutoStartDialog = false;
            autoStartDialog.show();
        }

        // HomeResumeTask runs on a new thread on every resume.
        new Thread(new HomeResumeTask(this)).start();
    }

    @Override
    public void lazyLoad() {
        // Created before startScan so scan callbacks have a target; scanCallback is then
        // registered with the EventBus, and the two-column tool grid and one-column menu each get
        // their own HomeMenuHandler.
        cleanGroup = new SerializedState();
        startScan();
        EventBus eventBus = EventBus.getInstance();
        Subscriber<PermissionResult> callback = scanCallback;
        synchronized(eventBus) {
            eventBus.register(callback, false);
        }

        adapter = new ToolListAdapter();
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        gridRecyclerView.setAdapter(adapter);
        adapter.listener = new HomeMenuHandler(this);
        menuAdapter = new HomeMenuAdapter(getContext());
        menuRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.listener = new HomeMenuHandler(this);
        CleanStatsManager statsManager = CleanStatsManager.getInstance();
        Context context = getActivity();
        Objects.requireNonNull(statsManager);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            // The package checks have no effect on any state.
            for (int i = 0; i < packages.size(); i++) {
                String pkgName = packages.get(i).packageName;
                if (!pkgName.equals("com.tencent.mm") && !pkgName.equals("com.ss.android.ugc.aweme") && !pkgName.equals("com.smile.gifmaker")) {
                    pkgName.equals("com.ss.android.article.video");
                }
            }
        }

        // Taps on the scan button, protection icon and banner go to onClick.
        scanButtonText.setOnClickListener(this);
        realtimeProtectSvga.setOnClickListener(this);
        bannerSvgaView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return 2131492956;
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onFileDeleted(FileNode node) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void initView() {
        // Binds views by id and sets the size display to 0 MB; the auto-start dialog is built here
        // with both buttons routed to onClick.
        gridRecyclerView = (RecyclerView) this.rootView.findViewById(2131296560);
        menuRecyclerView = (RecyclerView) this.rootView.findViewById(2131296558);
        rootLayout = (RelativeLayout) this.rootView.findViewById(2131297041);
        scanButtonText = (TextView) this.rootView.findViewById(2131297455);
        scanStatusText = (TextView) this.rootView.findViewById(2131297456);
        progressUnitText = (TextView) this.rootView.findViewById(2131297095);
        scanSvgaView = (SVGAImageView) this.rootView.findViewById(2131296608);
        realtimeProtectSvga = (SVGAImageView) this.rootView.findViewById(2131296617);
        bannerSvgaView = (SVGAImageView) this.rootView.findViewById(2131296618);
        resultView = this.rootView.findViewById(2131296883);
        cleanTitleText = (TextView) this.rootView.findViewById(2131297003);
        extraText = (TextView) this.rootView.findViewById(2131297475);
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(2131296908);
        sizeText = (TextView) this.rootView.findViewById(2131296982);
        scanningView = this.rootView.findViewById(2131296880);
        sizeUnitText = (TextView) this.rootView.findViewById(2131297492);
        sizeText.setText("0");
        sizeUnitText.setText("MB");
        overlayView = this.rootView.findViewById(2131296877);
        autoStartDialog = DialogFactory.getInstance().createDialog(getActivity(), 2131492932);
        View cancelButton = autoStartDialog.findViewById(2131296389);
        cancelButton.setOnClickListener(this);
        autoStartDialog.findViewById(2131296393).setOnClickListener(this);
        // Taps on the scan animation open the detail page once a scan run has finished.
        scanSvgaView.setOnClickListener(new JunkCleanClickListener(this));
        triggerUrl = UMRemoteConfig.getInstance().getConfigValue("trigger_url");
        // The banner is hidden when the remote trigger_url is empty or AdHelper.isFeatureEnabled
        // returns true; otherwise its first asset is loaded.
        if (TextUtils.isEmpty(triggerUrl) || AdHelper.isFeatureEnabled()) {
            bannerSvgaView.setVisibility(View.GONE);
        } else {
            SVGAParser.sharedInstance.loadAsset(triggerSvgaName, new HomeBannerSvgaCallback(this));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the subscriber that lazyLoad registered.
        EventBus.getInstance().unregister(scanCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the pause that follows a deferred notification request, so the next onResume runs
        // the check.
        if (notifyPermissionPending) {
            notifyPermissionResumed = true;
        }

    }

    @Override
    public void onFolderOpened(FileNode node) {
    }

}
