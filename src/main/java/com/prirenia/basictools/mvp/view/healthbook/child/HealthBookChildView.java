package com.prirenia.basictools.mvp.view.healthbook.child;

import com.prirenia.basictools.mvp.model.healthbook.HealthBookChildFlag;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;

import java.util.List;

/**
 * A screen of the user's children: their list, and the result of an action on one of them.
 */
public interface HealthBookChildView {
    void onActionSuccess();

    void onActionFailed(String message);

    void onChildListLoaded(List<HealthBookData> healthBookList);

    void onChildListFailed(String message);

    void onChildFlagLoaded(HealthBookChildFlag flag);

    void onChildFlagFailed(String message);
}
