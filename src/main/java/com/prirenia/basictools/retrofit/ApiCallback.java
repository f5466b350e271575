package com.prirenia.basictools.retrofit;

import com.prirenia.basictools.mvp.model.BaseModule;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A server answer is data only when the HTTP call succeeded and, for answers that carry a status,
 * the status is 0; anything else reaches onError with the server's message.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    public abstract void onData(T data);

    public abstract void onError(String msg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (!response.isSuccessful() || body == null) {
            onError("服务器错误(" + response.code() + ")");
        } else if (body instanceof BaseModule && ((BaseModule) body).getStatus() != 0) {
            onError(((BaseModule) body).getMessage());
        } else {
            onData(body);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError("网络连接失败");
    }
}
