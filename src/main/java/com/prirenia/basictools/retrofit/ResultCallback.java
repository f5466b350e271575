package com.prirenia.basictools.retrofit;

/**
 * The same rules as ApiCallback, under the names onSuccess and onFailure.
 */
public abstract class ResultCallback<T> extends ApiCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onFailure(String msg);

    @Override
    public void onData(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(String msg) {
        onFailure(msg);
    }
}
