/*
 * Runs knowledge searches for a KnowledgeSearchView. Each call sends one asynchronous request and
 * reports either the result or the error text to the view. No query state is kept, so overlapping
 * searches report in whatever order their answers arrive.
 */
package com.ralbedor.fuyou.presenter;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.KnowSearchModule;
import com.prirenia.basictools.mvp.view.KnowledgeSearchView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.ScreenUtil;

/**
 * 知识库Presenter
 */
public class KnowledgeSearchPresenter {
    private KnowledgeSearchView view;
    public KnowledgeSearchPresenter(KnowledgeSearchView view) {
        this.view = view;
    }
    /**
     * The keywords go to the server as given, with the screen width as a string. Unlike the other
     * presenters, the whole result module is given to the view, not just its list.
     */
    public  void  searchKnowledge(String keywords, Context context){

        App.apiService.searchKnowledge(keywords,"" + ScreenUtil.getScreenWidth(context)).enqueue(new ApiCallback<KnowSearchModule>() {
            @Override
            public void onData(KnowSearchModule bdata) {
                 view.showSearchResult(bdata);
            }

            @Override
            public void onError(String msg) {
                 view.showError(msg);
                }
        });

    }
}
