/*
 * Callback with a single no-argument action that callers can invoke.
 */
package com.ralbedor.fuyou.contract;

public interface ActionListener {
    void  onAction();
}
