package com.prirenia.basictools.retrofit;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.ArticleMoudle;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HomeTopAfModule;
import com.prirenia.basictools.mvp.model.HomeTopInModule;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.KnowModule;
import com.prirenia.basictools.mvp.model.KnowSearchModule;
import com.prirenia.basictools.mvp.model.ToolModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookModule;
import com.prirenia.basictools.mvp.model.home.AudioModule;
import com.prirenia.basictools.mvp.model.home.BindInputModule;
import com.prirenia.basictools.mvp.model.home.HomeSumData;
import com.prirenia.basictools.mvp.model.home.PKListData;
import com.prirenia.basictools.mvp.model.home.RumourListData;
import com.prirenia.basictools.mvp.model.home.TodayFocusModule;
import com.prirenia.basictools.mvp.model.home.UrlSchemeModule;
import com.prirenia.basictools.mvp.model.person.UpdateModule;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusModule;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.mvp.model.preuniversity.VideoSpecialModule;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's server. Calls that concern the user are answered for the signed-in session.
 */
public interface ApiService {

    @POST("CDevice/Submit.action")
    Call<BaseModule> submitDeviceInfo(@Query("deviceId") String deviceId, @Query("deviceType") String deviceType,
                                      @Query("appKey") String appKey, @Query("screenHeight") int screenHeight,
                                      @Query("versionName") String versionName, @Query("versionCode") int versionCode,
                                      @Query("manufacturer") String manufacturer, @Query("resolution") String resolution,
                                      @Query("density") String density);

    @GET("CUser/PregnancyInfo.action")
    Call<UpdateModule> getPregnancyInfo();

    @GET("CUser/HospitalBinding.action")
    Call<HosBindindModule> getHospitalBinding();

    @GET("CKnowledge/Health.action")
    Call<HealthKlgModule> getHealthKnowledge(@Query("pregnantStage") int pregnantStage, @Query("type") int type,
                                             @Query("start") int start, @Query("count") int count,
                                             @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    @GET("CHome/Tools.action")
    Call<ToolModule> getTools(@Query("cityName") String cityName, @Query("pregnantStage") String pregnantStage,
                              @Query("screenWidth") String screenWidth);

    @GET("CHome/Advertisements.action")
    Call<AdvertisementModule> getAdvertisements(@Query("advType") int advType, @Query("pregnantStage") int pregnantStage,
                                                @Query("screenWidth") String screenWidth, @Query("cityName") String cityName);

    @GET("CVideo/LiveStatus.action")
    Call<CheckLiveStatusModule> checkLiveStatus(@Query("id") String id);

    @GET("CVideo/Lives.action")
    Call<PickVideoModule> getLiveVideos(@Query("keyword") String keyword, @Query("start") int start, @Query("count") int count,
                                        @Query("groupId") String groupId, @Query("order") String order,
                                        @Query("cityName") String cityName);

    @GET("CVideo/Videos.action")
    Call<PickVideoModule> getVideos(@Query("groupId") String groupId, @Query("type") String type,
                                    @Query("sourceId") String sourceId, @Query("start") int start, @Query("count") int count,
                                    @Query("cityName") String cityName, @Query("order") String order);

    @GET("CHome/PkList.action")
    Call<PKListData> getPkList(@Query("moduleType") String moduleType, @Query("moduleId") String moduleId,
                               @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    @GET("CHome/RumourList.action")
    Call<RumourListData> getRumourList(@Query("moduleType") String moduleType, @Query("moduleId") String moduleId,
                                       @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    @GET("CHome/Summary.action")
    Call<HomeSumData> getHomeSummary(@Query("pregnantStage") int pregnantStage, @Query("type") int type,
                                     @Query("cityName") String cityName, @Query("screenWidth") String screenWidth,
                                     @Query("page") int page);

    @GET("CUser/MsbUrl.action")
    Call<UpdateModule> getMsbUrl(@Query("sjhm") String sjhm);

    @POST("CUser/BindInput.action")
    Call<BindInputModule> submitBindInput(@Query("bindCode") String bindCode, @Query("idCard") String idCard,
                                          @Query("type") int type);

    @GET("CHome/TodayFocus.action")
    Call<TodayFocusModule> getTodayFocus();

    @GET("CHome/UrlSchemes.action")
    Call<UrlSchemeModule> getUrlSchemes(@Query("version") String version);

    @GET("CHome/TopAf.action")
    Call<HomeTopAfModule> getTopAf(@Query("bBrith") String bBrith);

    @GET("CHome/TopAfDetail.action")
    Call<HomeTopAfModule> getTopAfDetail(@Query("period") int period, @Query("bBrith") String bBrith);

    @GET("CArticle/List.action")
    Call<ArticleMoudle> getArticles(@Query("lastId") long lastId, @Query("start") int start, @Query("count") int count,
                                    @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    @GET("CHome/TopIn.action")
    Call<HomeTopInModule> getTopIn(@Query("confinementDate") String confinementDate);

    @GET("CKnowledge/List.action")
    Call<KnowModule> getKnowledge();

    @GET("CKnowledge/Search.action")
    Call<KnowSearchModule> searchKnowledge(@Query("keywords") String keywords, @Query("screenWidth") String screenWidth);

    /** msbUrl: the user's health-book address on the hospital side. */
    @GET("{msbUrl}/BaseInfo.action")
    Call<HealthBookBaseInfoModule> fetchBaseInfo(@Path(value = "msbUrl", encoded = true) String msbUrl);

    @GET("{msbUrl}/Children.action")
    Call<HealthBookModule> fetchHealthBook(@Path(value = "msbUrl", encoded = true) String msbUrl);

    @POST("CScore/Add.action")
    Call<BaseModule> addScore(@Query("dsId") String dsId);

    @GET("CAudio/Detail.action")
    Call<AudioModule> getAudioDetail(@Query("id") String id);

    @GET("CAudio/List.action")
    Call<AudioModule> getAudioList(@Query("type") String type);

    /** Claims the audio's score for the signed-in user, once. */
    @POST("CAudio/Record.action")
    Call<BaseModule> submitAudioRecord(@Query("id") String id);

    /** sourceId: a special's id; categoryCode: a special's code; page counts from 0. */
    @GET("CVideo/CategoryVideos.action")
    Call<PickVideoModule> getCategoryVideos(@Query("sourceId") String sourceId, @Query("categoryCode") String categoryCode,
                                            @Query("order") String order, @Query("page") int page, @Query("count") int count);

    /** The video with its comments. */
    @GET("CVideo/Detail.action")
    Call<PickVideoModule> getVideoDetail(@Query("id") String id);

    @GET("CVideo/Specials.action")
    Call<VideoSpecialModule> getSpecials(@Query("code") String code);
}
