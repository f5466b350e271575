/*
 * Callbacks for a group list screen: the groups through onData, loading start and end, errors, a
 * menu, and one group's detail.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.CircleGroupModule;
import com.prirenia.basictools.mvp.model.GroupMenuModule;

import java.util.List;

public interface CircleGroupView extends DataView<List<CircleGroupModule.CircleGroupData>> {
    void showLoading();
    void hideLoading();
    void showError(String error);
    void showMenu(List<GroupMenuModule.MenuData> menuDataList);
    /**
     * showGroupDetail and updateGroupDetail take the same pregnantKey string and group record.
     */
    void showGroupDetail(String pregnantKey, CircleGroupModule.CircleGroupData data);
    void updateGroupDetail(String pregnantKey, CircleGroupModule.CircleGroupData data);
}
