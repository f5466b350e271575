/*
 * Callbacks for one HosuserInfoData record or an error message.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.HosuserInfoData;

public interface HosuserInfoView extends DataView<HosuserInfoData> {
    void showError(String message);
}
