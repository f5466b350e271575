package com.prirenia.basictools.retrofit;

import com.prirenia.basictools.mvp.model.HosUserInfo;
import com.prirenia.basictools.mvp.model.ScoreTotalModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The bound hospital's services. Each call takes the hospital's own address (the medical URL or
 * the health-book URL the app's server gave), so it reaches that hospital whatever the base URL.
 */
public interface HospitalApi {

    @GET("{hospitalUrl}/HosUser.action")
    Call<HosUserInfo> getHospitalUser(@Path(value = "hospitalUrl", encoded = true) String hospitalUrl);

    @GET("{msbUrl}/BaseInfo.action")
    Call<HealthBookBaseInfoModule> getHealthBookBaseInfo(@Path(value = "msbUrl", encoded = true) String msbUrl);

    /** The presenter passes the hospital URL with a trailing slash. */
    @GET("{hospitalUrl}ScoreTotal.action")
    Call<ScoreTotalModule> getScoreTotal(@Path(value = "hospitalUrl", encoded = true) String hospitalUrl);
}
