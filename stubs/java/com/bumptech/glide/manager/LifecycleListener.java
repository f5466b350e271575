// Stand-in for Glide's LifecycleListener (the project keeps its own copies of a few Glide classes,
// which the real Glide would clash with).
package com.bumptech.glide.manager;

public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
