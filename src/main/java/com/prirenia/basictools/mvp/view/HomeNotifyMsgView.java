/*
 * Callbacks for a list of home notification messages or an error text.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HomeNotifyMsgModule;

import java.util.List;

public interface HomeNotifyMsgView extends DataView<List<HomeNotifyMsgModule.HomeNotifyMsg>> {
    void onData(List<HomeNotifyMsgModule.HomeNotifyMsg> list);
    void showError(String error);
}
