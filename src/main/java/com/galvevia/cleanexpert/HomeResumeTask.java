package com.galvevia.cleanexpert;

/**
 * Off-main work of each home resume: a tool counts as used while its clean cool-down runs (so the
 * next unused tool is highlighted), and the storage bar is refreshed.
 */
public class HomeResumeTask implements Runnable {
    public final HomeFragment fragment;

    public HomeResumeTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final ToolListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.boosterDone = used(FunctionType.PHONE_BOOSTER);
            adapter.wechatDone = used(FunctionType.WECHAT_CLEAN);
            adapter.videoDone = used(FunctionType.SHORT_VIDEO_CLEAN);
            adapter.batteryDone = used(FunctionType.BATTERY);
            adapter.coolDownDone = used(FunctionType.COOL_DOWN);
            adapter.networkDone = used(FunctionType.NETWORK_ACCELERATION);
            // The flags are written on this worker thread. notifyDataSetChanged has to run on the
            // main thread, so it is posted.
            DeviceUtil.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Called inline, so the storage refresh also runs on this worker thread.
        new StorageInfoRunnable(fragment).run();
    }

    public static boolean used(FunctionType type) {
        // A tool counts as used exactly when canTriggerClean returns false.
        return !CleanStatsManager.getInstance().canTriggerClean(type, false);
    }
}
