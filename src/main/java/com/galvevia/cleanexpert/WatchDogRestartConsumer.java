package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.daemon.watch.PlayMusicService;
import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

public class WatchDogRestartConsumer implements RxConsumer {

    public final WatchDogService service;

    public WatchDogRestartConsumer(WatchDogService service) {
        this.service = service;
    }

    @Override
    public void accept(Object o) throws Exception {
        try {
            Class bindServiceClass = DeviceUtil.workServiceClass;
            if (bindServiceClass != null && service.bindEnabled) {
                DeviceUtil.bindServiceIfNeeded(service, bindServiceClass, service.serviceConnection);
                DeviceUtil.startServiceCompat(service, PlayMusicService.class);
            }
        } catch (Exception e) {
        }
    }

}
