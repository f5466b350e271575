/*
 * Fetches the knowledge-base list with a single request and passes the list to showKnowledge, or
 * the error text to showError. The presenter holds only the view and reads nothing from the
 * session.
 */
package com.ralbedor.fuyou.presenter;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.mvp.model.KnowModule;
import com.prirenia.basictools.mvp.view.KnowledgeView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 知识库Presenter
 */
public class KnowledgePresenter {
    private KnowledgeView view;
    public KnowledgePresenter(KnowledgeView view) {
        this.view = view;
    }
    public void loadKnowledge() {
        App.apiService.getKnowledge().enqueue(new ApiCallback<KnowModule>() {
            @Override
            public void onData(KnowModule bdata) {
                view.showKnowledge(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }
}
