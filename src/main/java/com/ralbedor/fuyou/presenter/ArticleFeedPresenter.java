/*
 * Fetches article lists for a HomeArticleListView and passes each answer's list, or the error
 * message, to the view. All three loaders build the same getArticles request from lastId_, the
 * session user's city name and the screen width as a string. They differ only in the second and
 * third arguments and in which pair of view callbacks gets the outcome. Requests run
 * asynchronously through enqueue, and the presenter keeps no state besides the view.
 */
package com.ralbedor.fuyou.presenter;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.ArticleMoudle;
import com.prirenia.basictools.mvp.view.HomeArticleListView;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.basictools.utils.ScreenUtil;

/**
 * 美文列表
 */
public class ArticleFeedPresenter {
    //视图
    private HomeArticleListView view;
    public ArticleFeedPresenter(HomeArticleListView view) {
        this.view = view;
    }
    /**
     * The first page: the second argument is 0 and the third is 10, and results go to showArticles
     * or showError.
     */
    public void loadArticleList(Context context, long lastId_) {

        // The city is read from the session on each call, so a city change made elsewhere applies
        // to the next request without rebuilding the presenter.
        String userCityName=UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getArticles( lastId_,0, 10, userCityName,ScreenUtil.getScreenWidth(context)+"").enqueue(new ApiCallback<ArticleMoudle>() {

            @Override
            public void onData(ArticleMoudle bdata) {
                view.showArticles(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.showError(msg);
            }
        });
    }
    /**
     * Puts lastIndex in the second argument in place of 0 and keeps the third at 10. Results go to
     * the "more" callbacks, so the view can append them instead of replacing the list.
     */
    public void loadMoreArticles(Context context, long lastId_, int lastIndex) {

        String userCityName=UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getArticles( lastId_,lastIndex, 10, userCityName,ScreenUtil.getScreenWidth(context)+"").enqueue(new ApiCallback<ArticleMoudle>() {

            @Override
            public void onData(ArticleMoudle bdata) {
                view.showMoreArticles(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.showMoreArticlesError(msg);
            }
        });
    }
    /**
     * Keeps the second argument at 0 and passes lastIndex as the third, so the size of this
     * request follows the caller. ArticleListPresenter does the opposite in its methods of the
     * same names.
     */
    public void loadArticlesByOrder(Context context, long lastId_, int lastIndex) {

        String userCityName=UserSession.getInstance(context).getUserInfo().getCityName();
        App.apiService.getArticles( lastId_,0, lastIndex, userCityName,ScreenUtil.getScreenWidth(context)+"").enqueue(new ApiCallback<ArticleMoudle>() {

            @Override
            public void onData(ArticleMoudle bdata) {
                view.showOrderedArticles(bdata.getList());
            }

            @Override
            public void onError(String msg) {
                view.showOrderedArticlesError(msg);
            }
        });
    }
}
