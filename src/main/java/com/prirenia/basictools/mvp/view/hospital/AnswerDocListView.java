package com.prirenia.basictools.mvp.view.hospital;

import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;

import java.util.List;

/**
 * A list of expert answers: the first page, a refresh, and the next pages.
 */
public interface AnswerDocListView {
    void onDataLoaded(Object data);

    void showLoadError(String error);

    void showMessage(String msg);

    void refreshAnswerDocs(List<AnswerDocData> docs);

    void onRefreshError(String error);

    void appendAnswerDocs(List<AnswerDocData> docs);
}
