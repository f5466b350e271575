package com.prirenia.basictools.mvp.view.person;

import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.mvp.model.person.CoinRecData;

import java.util.List;

/**
 * The coin screens: the user's balance, and the coin records page by page.
 */
public interface CoinView {
    void onUserInfoLoaded(UserInfo userInfo);
    void onLoadFailed(String error);
    void showCoinRecords(List<CoinRecData> coinRecords);
    void appendCoinRecords(List<CoinRecData> coinRecords);
    void onRefreshFailed(String message);
    void showMessage(String message);
}
