/*
 * Callbacks for one CircleTeamModule result, with loading, empty, hide-loading and error states.
 */
package com.prirenia.basictools.mvp.view;

import com.prirenia.basictools.mvp.model.CircleTeamModule;

public interface CircleTeamView extends DataView<CircleTeamModule> {
    void showLoading();
    void showEmpty(String message);
    void hideLoading();
    void showError(String error);
}
