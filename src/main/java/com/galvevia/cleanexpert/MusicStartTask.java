/*
 * Runnable that starts the service's player, reading the player field when the task runs rather
 * than when it is built.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.daemon.watch.PlayMusicService;

public class MusicStartTask implements Runnable {
    public final PlayMusicService service;

    public MusicStartTask(PlayMusicService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.player.start();
    }
}
