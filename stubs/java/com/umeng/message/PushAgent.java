// Stand-in for Umeng Push's PushAgent (the push service can't be had): the app only removes the
// user's alias, which the stand-in confirms at once.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final PushAgent instance = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return instance;
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(true, "");
    }
}
