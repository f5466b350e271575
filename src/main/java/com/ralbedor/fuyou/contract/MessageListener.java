/*
 * Listener notified with a single text message string.
 */
package com.ralbedor.fuyou.contract;

public interface MessageListener {
    void onMessage(String msg);
}
