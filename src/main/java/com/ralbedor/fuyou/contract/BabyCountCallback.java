/*
 * Reports a fetched baby count on success, or an error message on failure.
 */
package com.ralbedor.fuyou.contract;

import com.prirenia.basictools.mvp.model.baby.BabyCountData;

public interface BabyCountCallback {
    /**
     * 获取宝宝成功
     */
    void  onBabyCount(BabyCountData babyCountData);

    /**
     * 获取宝宝失败
     */
    void  onError(String error);
}
