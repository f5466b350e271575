/*
 * Listener for four page events: start, stop, pause and resume.
 */
package com.ralbedor.fuyou.contract;

public interface PageActionListener {
    void onStart();
    void onStop();
    void onPause();
    void onResume();
}
