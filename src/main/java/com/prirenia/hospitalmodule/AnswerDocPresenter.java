/*
 * Turns API calls for expert answers and the user's questions into calls on one of three views.
 * Each constructor sets only one view field. So a presenter may only be used for the methods that
 * report to the view it was built with. List requests pass an offset and a count: the first page
 * is 0 and 10, a refresh is 0 and count, load-more is page × 10 and 10. Edit and delete share
 * changeCallback, which reports the returned entity.
 */
package com.prirenia.hospitalmodule;

import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocModule;
import com.prirenia.basictools.mvp.view.DataView;
import com.prirenia.basictools.mvp.view.hospital.AnswerDocListView;
import com.prirenia.basictools.mvp.view.hospital.AnswerDocView;
import com.prirenia.basictools.retrofit.ApiCallback;

import java.util.List;

/**
 * 专家答疑: expert answers by question type (null: every type) and keyword, optionally of one
 * doctor, ten a page; the user's own questions; editing and deleting one of them.
 */
public class AnswerDocPresenter {
    /**
     * Used both as the count per page and the offset step between pages.
     */
    private static final int PAGE_SIZE = 10;
    private AnswerDocListView listView;
    private AnswerDocView view;
    private DataView<List<AnswerDocData>> myQuestionsView;

    public AnswerDocPresenter(AnswerDocListView listView) {
        this.listView = listView;
    }

    public AnswerDocPresenter(AnswerDocView view) {
        this.view = view;
    }

    public AnswerDocPresenter(DataView<List<AnswerDocData>> myQuestionsView) {
        this.myQuestionsView = myQuestionsView;
    }

    /**
     * Always the first page, at offset 0; results go to onDataLoaded and failures to
     * showLoadError.
     */
    public void getAnswerDocs(String type, String keyword, String doctorId) {
        BaseApp.apiService.getAnswerDocs(type, keyword, doctorId, 0, PAGE_SIZE).enqueue(new ApiCallback<AnswerDocModule>() {
            @Override
            public void onData(AnswerDocModule data) {
                listView.onDataLoaded(data.getList());
            }

            @Override
            public void onError(String msg) {
                listView.showLoadError(msg);
            }
        });
    }

    /** Reloads the first count answers. */
    public void refreshAnswerDocs(String type, String keyword, int count, String doctorId) {
        // With three pages already shown, a count of 30 reloads all 30 rows in one call. The list
        // is then replaced through refreshAnswerDocs, not appended to.
        BaseApp.apiService.getAnswerDocs(type, keyword, doctorId, 0, count).enqueue(new ApiCallback<AnswerDocModule>() {
            @Override
            public void onData(AnswerDocModule data) {
                listView.refreshAnswerDocs(data.getList());
            }

            @Override
            public void onError(String msg) {
                listView.onRefreshError(msg);
            }
        });
    }

    /** page counts from 0, so page 1 holds answers 10 to 19. */
    public void loadMoreAnswerDocs(String type, String keyword, int page, String doctorId) {
        // Page 2 asks for offset 20 and count 10.
        BaseApp.apiService.getAnswerDocs(type, keyword, doctorId, page * PAGE_SIZE, PAGE_SIZE).enqueue(new ApiCallback<AnswerDocModule>() {
            @Override
            public void onData(AnswerDocModule data) {
                // Appends to the shown list; a failure only shows a message and leaves the list as
                // it was.
                listView.appendAnswerDocs(data.getList());
            }

            @Override
            public void onError(String msg) {
                listView.showMessage(msg);
            }
        });
    }

    public void getMyQuestions() {
        // One request with no type, keyword or paging; the whole returned list goes to
        // myQuestionsView.
        BaseApp.apiService.getMyQuestions().enqueue(new ApiCallback<AnswerDocModule>() {
            @Override
            public void onData(AnswerDocModule data) {
                myQuestionsView.onData(data.getList());
            }

            @Override
            public void onError(String msg) {
                myQuestionsView.onError(msg);
            }
        });
    }

    public void editQuestion(String id, String type, String title, String content) {
        BaseApp.apiService.editQuestion(id, type, title, content).enqueue(changeCallback());
    }

    public void deleteQuestion(String id) {
        BaseApp.apiService.deleteQuestion(id).enqueue(changeCallback());
    }

    /**
     * A new callback each call. Edit and delete both report through the single-answer view, with
     * the entity the server returns.
     */
    private ApiCallback<AnswerDocModule> changeCallback() {
        return new ApiCallback<AnswerDocModule>() {
            @Override
            public void onData(AnswerDocModule data) {
                view.onAnswerDocSuccess(data.getEntity());
            }

            @Override
            public void onError(String msg) {
                view.onAnswerDocFailed(msg);
            }
        };
    }
}
