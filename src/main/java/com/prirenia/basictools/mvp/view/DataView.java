/*
 * Generic base pair of callbacks: a typed result or an error string.
 */
package com.prirenia.basictools.mvp.view;

public interface DataView<T> {
    void onData(T data);
    void onError(String error);
}
