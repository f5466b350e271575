// Stand-in for Tencent IM's TIMConversation: one chat with a peer and its unread count.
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

    /** A message from the peer arrives (the IM server's part, which this stand-in has no link to). */
    public void receiveMessage() {
        unreadMessageNum++;
    }
}
