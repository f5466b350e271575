/*
 * Entity of checkLiveStatus; liveStatus is an int here, while PickVideoData keeps it as a String.
 */
package com.prirenia.basictools.mvp.model.preuniversity;

public class CheckLiveStatusData {
    /** 0: not started, 1: live, 2: ended. */
    private int liveStatus;

    public int getLiveStatus() {
        return liveStatus;
    }
}
