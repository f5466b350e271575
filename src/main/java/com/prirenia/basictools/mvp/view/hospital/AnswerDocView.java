package com.prirenia.basictools.mvp.view.hospital;

import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;

/**
 * The outcome of a change to one question.
 */
public interface AnswerDocView {
    void onAnswerDocSuccess(AnswerDocData data);

    void onAnswerDocFailed(String error);
}
