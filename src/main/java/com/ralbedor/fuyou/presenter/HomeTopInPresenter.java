/*
 * Loads the confinement-center home data and the user's score for a HomeTopInView. loadTopInData
 * sends the session's confinement date and passes the first list item to onData. loadScoreTotal
 * calls the hospital API at the session's hospital URL and shows the first score as text. The
 * presenter keeps only the view, and every request is asynchronous.
 */
package com.ralbedor.fuyou.presenter;

import android.content.Context;

import com.ralbedor.fuyou.App;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HomeTopInModule;
import com.prirenia.basictools.mvp.model.ScoreTotalModule;
import com.prirenia.basictools.mvp.view.HomeTopInView;
import com.prirenia.basictools.retrofit.ApiCallback;

/**
 * 月子中心主页Presenter
 */
public class HomeTopInPresenter {
    //视图
    private HomeTopInView view;
    public HomeTopInPresenter(HomeTopInView view) {
        this.view = view;
    }

    /**
     * 加载月子中心数据
     * @param context 上下文
     */
    public void loadTopInData(Context context) {
        String confinementDate = UserSession.getInstance(context).getUserInfo().getConfinementDate();
        App.apiService.getTopIn(confinementDate).enqueue(new ApiCallback<HomeTopInModule>() {
            @Override
            public void onData(HomeTopInModule bdata) {
                // A null body or an empty list ends here without any view call, so the view is not
                // told there was nothing to show.
                if(bdata==null||bdata.getList()==null||bdata.getList().size()==0) return;
                view.onData(bdata.getList().get(0));
            }

            @Override
            public void onError(String msg) {
                view.onError(msg);
            }
        });
    }
    /**
     * 加载积分数据
     * @param context 上下文
     */
    public void loadScoreTotal(Context context) {
        // With no stored hospital URL, no request is made.
        String url = UserSession.getInstance(context).getHospitalUrl();
        if(url!=null) {
            if(!url.equals("/")){
                url +="/";
            }
            App.hospitalApi.getScoreTotal(url).enqueue(new ApiCallback<ScoreTotalModule>() {
                @Override
                public void onData(ScoreTotalModule bdata) {
                    // The score is shown only for status 0 with a non-empty list, using the first
                    // entry converted to text; other answers and errors leave the view unchanged.
                    if (bdata.getStatus() == 0 && bdata.getList() != null && bdata.getList().size() > 0) {
                        view.showScore(bdata.getList().get(0).getScore()+"");
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

}
