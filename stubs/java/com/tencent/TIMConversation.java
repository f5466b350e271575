// Stand-in for Tencent IM's TIMConversation: one chat with a peer and its unread count (messages arrive
// from the IM server, which the stand-in has no link to).
package com.tencent;

public class TIMConversation {
    private long unreadMessageNum;

    public long getUnreadMessageNum() {
        return unreadMessageNum;
    }

    /** Every message of the chat has been read. */
    public void setReadMessage() {
        unreadMessageNum = 0;
    }
}
