package com.drariro.air.ble;

import java.util.TimerTask;

/**
 * Runs on the Timer thread. Clears busy and drops the rest of the current frame and all queued
 * frames, so the next write starts sending immediately.
 */
final class TimeoutTask extends TimerTask
{
    private GattOutputStream owner;
    
    TimeoutTask(final GattOutputStream owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        this.owner.busy = false;
        this.owner.pendingLength = 0;
        synchronized (this.owner.queue) {
            this.owner.queue.clear();
        }
    }
}
