// Stand-in for Tencent IM's TIMConversation: one chat with a peer and its unread count.
package com.tencent;

public class TIMConversation {
    private long unreadMessageNum;

    public long getUnreadMessageNum() {
        return unreadMessageNum;
    }
}
