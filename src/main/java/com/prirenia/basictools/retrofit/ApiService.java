/*
 * Declares the app's server endpoints for Retrofit. Each method builds one request and returns a
 * Call, and ApiCallback, when used as the callback, routes failed calls and non-zero statuses to
 * onError. Paths are relative to the Retrofit base URL. The health-book endpoints put the user's
 * msbUrl in front with encoded=true, so its slashes stay path separators instead of being escaped.
 * Parameters travel in the query string even on POST; only uploadConsultPicture sends a form body.
 * Retrofit leaves a query out when its value is null.
 */
package com.prirenia.basictools.retrofit;

import com.prirenia.basictools.mvp.model.AdvertisementModule;
import com.prirenia.basictools.mvp.model.ArticleMoudle;
import com.prirenia.basictools.mvp.model.BabyChangeModule;
import com.prirenia.basictools.mvp.model.BaseModule;
import com.prirenia.basictools.mvp.model.FetusChangeModule;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.HealthCheckMachineModule;
import com.prirenia.basictools.mvp.model.HomeTopAfModule;
import com.prirenia.basictools.mvp.model.HomeTopInModule;
import com.prirenia.basictools.mvp.model.HosBindindModule;
import com.prirenia.basictools.mvp.model.KnowModule;
import com.prirenia.basictools.mvp.model.KnowSearchModule;
import com.prirenia.basictools.mvp.model.MotherChangeModule;
import com.prirenia.basictools.mvp.model.ToolModule;
import com.prirenia.basictools.mvp.model.consult.ConsultDoctorModule;
import com.prirenia.basictools.mvp.model.consult.ConsultMyDoctorModule;
import com.prirenia.basictools.mvp.model.baby.BabyCountModule;
import com.prirenia.basictools.mvp.model.baby.BabyRecModule;
import com.prirenia.basictools.mvp.model.TopicSelfModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookModule;
import com.prirenia.basictools.mvp.model.home.AudioModule;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookRecordModule;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantSelfModule;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeModule;
import com.prirenia.basictools.mvp.model.home.BindInputModule;
import com.prirenia.basictools.mvp.model.person.CoinRecModule;
import com.prirenia.basictools.mvp.model.home.HomeSumData;
import com.prirenia.basictools.mvp.model.home.PKListData;
import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.prirenia.basictools.mvp.model.home.RumourListData;
import com.prirenia.basictools.mvp.model.home.TodayFocusModule;
import com.prirenia.basictools.mvp.model.home.TodayNoticeModule;
import com.prirenia.basictools.mvp.model.home.UrlSchemeModule;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocModule;
import com.prirenia.basictools.mvp.model.person.UpdateModule;
import com.prirenia.basictools.mvp.model.preuniversity.CheckLiveStatusModule;
import com.prirenia.basictools.mvp.model.preuniversity.PickVideoModule;
import com.prirenia.basictools.mvp.model.preuniversity.VideoSpecialModule;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * The app's server. Calls that concern the user are answered for the signed-in session.
 */
public interface ApiService {

    /**
     * Reports this device's identity and screen metrics as nine query values; the answer has only
     * a status and a message.
     */
    @POST("CDevice/Submit.action")
    Call<BaseModule> submitDeviceInfo(@Query("deviceId") String deviceId, @Query("deviceType") String deviceType,
                                      @Query("appKey") String appKey, @Query("screenHeight") int screenHeight,
                                      @Query("versionName") String versionName, @Query("versionCode") int versionCode,
                                      @Query("manufacturer") String manufacturer, @Query("resolution") String resolution,
                                      @Query("density") String density);

    /**
     * Reads the server's copy of the user's pregnancy data; the same entity carries the
     * health-book address the {msbUrl} calls need.
     */
    @GET("CUser/PregnancyInfo.action")
    Call<UpdateModule> getPregnancyInfo();

    /**
     * Reads the hospital binding of the signed-in user; no parameter names the user.
     */
    @GET("CUser/HospitalBinding.action")
    Call<HosBindindModule> getHospitalBinding();

    /**
     * Pages health knowledge by start and count, filtered by pregnancy stage and type; screenWidth
     * goes as a String.
     */
    @GET("CKnowledge/Health.action")
    Call<HealthKlgModule> getHealthKnowledge(@Query("pregnantStage") int pregnantStage, @Query("type") int type,
                                             @Query("start") int start, @Query("count") int count,
                                             @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    /**
     * pregnantStage is a String here, unlike the int taken by getHealthKnowledge and
     * getAdvertisements.
     */
    @GET("CHome/Tools.action")
    Call<ToolModule> getTools(@Query("cityName") String cityName, @Query("pregnantStage") String pregnantStage,
                              @Query("screenWidth") String screenWidth);

    /**
     * The int parameters advType and pregnantStage are always sent; only the String ones can be
     * left out by passing null.
     */
    @GET("CHome/Advertisements.action")
    Call<AdvertisementModule> getAdvertisements(@Query("advType") int advType, @Query("pregnantStage") int pregnantStage,
                                                @Query("screenWidth") String screenWidth, @Query("cityName") String cityName);

    /**
     * Asks for one live's status by id; the entity gives 0, 1 or 2 as an int.
     */
    @GET("CVideo/LiveStatus.action")
    Call<CheckLiveStatusModule> checkLiveStatus(@Query("id") String id);

    /**
     * Pages lives by start and count; passing null for keyword or groupId leaves that filter out
     * of the query.
     */
    @GET("CVideo/Lives.action")
    Call<PickVideoModule> getLiveVideos(@Query("keyword") String keyword, @Query("start") int start, @Query("count") int count,
                                        @Query("groupId") String groupId, @Query("order") String order,
                                        @Query("cityName") String cityName);

    /**
     * Same answer type as getLiveVideos, but order comes last here, after cityName; all are
     * Strings, so swapped arguments still compile.
     */
    @GET("CVideo/Videos.action")
    Call<PickVideoModule> getVideos(@Query("groupId") String groupId, @Query("type") String type,
                                    @Query("sourceId") String sourceId, @Query("start") int start, @Query("count") int count,
                                    @Query("cityName") String cityName, @Query("order") String order);

    /**
     * PK votes of one home module named by moduleType and moduleId; getRumourList takes the same
     * four parameters in the same order.
     */
    @GET("CHome/PkList.action")
    Call<PKListData> getPkList(@Query("moduleType") String moduleType, @Query("moduleId") String moduleId,
                               @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    /**
     * Built like getPkList; only the path and the answer type differ.
     */
    @GET("CHome/RumourList.action")
    Call<RumourListData> getRumourList(@Query("moduleType") String moduleType, @Query("moduleId") String moduleId,
                                       @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    /**
     * The home summary's rumour, PK and article lists; page picks the slice, and stage and type
     * are ints.
     */
    @GET("CHome/Summary.action")
    Call<HomeSumData> getHomeSummary(@Query("pregnantStage") int pregnantStage, @Query("type") int type,
                                     @Query("cityName") String cityName, @Query("screenWidth") String screenWidth,
                                     @Query("page") int page);

    /**
     * Asks for the health-book address by phone number, sent under the key sjhm; the answer type
     * is shared with getPregnancyInfo.
     */
    @GET("CUser/MsbUrl.action")
    Call<UpdateModule> getMsbUrl(@Query("sjhm") String phone);

    /**
     * Binds the user to a hospital by bind code and ID card; the answer's authCode tells bound,
     * refused or to be confirmed.
     */
    @POST("CUser/BindInput.action")
    Call<BindInputModule> submitBindInput(@Query("bindCode") String bindCode, @Query("idCard") String idCard,
                                          @Query("type") int type);

    /**
     * Today's focus items; the call takes no parameters.
     */
    @GET("CHome/TodayFocus.action")
    Call<TodayFocusModule> getTodayFocus();

    /**
     * The link-key table for the given app version; each entry names the Activity a key opens and
     * the extras its parameters become.
     */
    @GET("CHome/UrlSchemes.action")
    Call<UrlSchemeModule> getUrlSchemes(@Query("version") String version);

    /**
     * After-birth days for a baby born on bBrith; the query key is sent with exactly this
     * spelling, so renaming it changes the request.
     */
    @GET("CHome/TopAf.action")
    Call<HomeTopAfModule> getTopAf(@Query("bBrith") String bBrith);

    /**
     * Same answer type as getTopAf, for a period given as an int together with the same bBrith.
     */
    @GET("CHome/TopAfDetail.action")
    Call<HomeTopAfModule> getTopAfDetail(@Query("period") int period, @Query("bBrith") String bBrith);

    /**
     * Pages articles by lastId, start and count; lastId is a long, while the model classes keep
     * their ids as Strings.
     */
    @GET("CArticle/List.action")
    Call<ArticleMoudle> getArticles(@Query("lastId") long lastId, @Query("start") int start, @Query("count") int count,
                                    @Query("cityName") String cityName, @Query("screenWidth") String screenWidth);

    /**
     * TopIn data for a confinementDate passed as a String; like getTopAf it takes a single date.
     */
    @GET("CHome/TopIn.action")
    Call<HomeTopInModule> getTopIn(@Query("confinementDate") String confinementDate);

    /**
     * The knowledge list; the call takes no parameters.
     */
    @GET("CKnowledge/List.action")
    Call<KnowModule> getKnowledge();

    /**
     * Searches knowledge by keywords, sending screenWidth along as getHealthKnowledge does.
     */
    @GET("CKnowledge/Search.action")
    Call<KnowSearchModule> searchKnowledge(@Query("keywords") String keywords, @Query("screenWidth") String screenWidth);

    /** msbUrl: the user's health-book address on the hospital side. */
    @GET("{msbUrl}/BaseInfo.action")
    Call<HealthBookBaseInfoModule> fetchBaseInfo(@Path(value = "msbUrl", encoded = true) String msbUrl);

    /**
     * The user's children from the health book at msbUrl, with the same unescaped path as every
     * {msbUrl} call.
     */
    @GET("{msbUrl}/Children.action")
    Call<HealthBookModule> fetchHealthBook(@Path(value = "msbUrl", encoded = true) String msbUrl);

    /**
     * Adds score for the given dsId; the answer has only a status and a message.
     */
    @POST("CScore/Add.action")
    Call<BaseModule> addScore(@Query("dsId") String dsId);

    /** Answered questions of a type (all types when null) whose title or content holds the keyword. */
    @GET("CQuestion/Answers.action")
    Call<AnswerDocModule> getAnswerDocs(@Query("type") String type, @Query("keyword") String keyword,
                                        @Query("doctorId") String doctorId, @Query("start") int start, @Query("count") int count);

    /**
     * The signed-in user's own questions, with no type, keyword or paging parameters, unlike
     * getAnswerDocs.
     */
    @GET("CQuestion/Mine.action")
    Call<AnswerDocModule> getMyQuestions();

    /**
     * Changes one question's type, title and content; the answer's entity is the question as
     * changed, which AnswerDocView receives.
     */
    @POST("CQuestion/Edit.action")
    Call<AnswerDocModule> editQuestion(@Query("id") String id, @Query("type") String type,
                                       @Query("title") String title, @Query("content") String content);

    /**
     * Deletes the question with this id; the answer shares AnswerDocModule with editQuestion.
     */
    @POST("CQuestion/Delete.action")
    Call<AnswerDocModule> deleteQuestion(@Query("id") String id);
    /** The user's consultations; a null filter is not applied, sequence "asc" lists the oldest first. */
    @GET("CConsult/MyConsults.action")
    Call<ConsultMyDoctorModule> getMyConsults(@Query("city") String city, @Query("hospital") String hospital,
                                              @Query("department") String department, @Query("sequence") String sequence);

    /** The doctor, with the user's current service with them and the evaluation count. */
    @GET("CConsult/DoctorService.action")
    Call<ConsultDoctorModule> getDoctorService(@Query("doctorId") String doctorId);

    /** type: 0 single, 1 week, 2 month; the order waits for payment. */
    @POST("CConsult/Buy.action")
    Call<ConsultDoctorModule> buyService(@Query("doctorId") String doctorId, @Query("type") String type);

    /** picture: the image file's bytes in Base64. */
    @FormUrlEncoded
    @POST("CConsult/UploadPicture.action")
    Call<BaseModule> uploadConsultPicture(@Field("id") String id, @Field("picture") String picture);

    /**
     * Sends the patient's name, sex and age and the question for consultation id; age goes as a
     * String like the rest.
     */
    @POST("CConsult/Apply.action")
    Call<BaseModule> applyConsult(@Query("id") String id, @Query("name") String name, @Query("sex") String sex,
                                  @Query("age") String age, @Query("content") String content);

    /**
     * Ends the consultation with this id; the answer has only a status and a message.
     */
    @POST("CConsult/End.action")
    Call<BaseModule> endConsult(@Query("id") String id);

    /** The user's period marks: the last period's first day (yyyy-MM-dd), its length and the cycle in days. */
    @POST("CUser/SavePeriod.action")
    Call<BaseModule> savePeriodInfo(@Query("lastPeriod") String lastPeriod, @Query("period") String period,
                                    @Query("cycle") String cycle);

    /** Times are "yyyy-MM-dd HH:mm"; type "1" carries lnMin/rnMin, "2" bfbMl and "3" bfmMl. */
    @POST("CBaby/AddFeed.action")
    Call<BaseModule> addFeedRecord(@Query("babyId") String babyId, @Query("type") String type,
                                   @Query("recordTime") String recordTime, @Query("lnMin") String lnMin,
                                   @Query("rnMin") String rnMin, @Query("bfbMl") String bfbMl, @Query("bfmMl") String bfmMl);

    /**
     * Logs a diaper record of the given type; a stool or urine field passed as null is left out of
     * the query.
     */
    @POST("CBaby/AddDiaper.action")
    Call<BaseModule> addDiaperRecord(@Query("babyId") String babyId, @Query("type") String type,
                                     @Query("recordTime") String recordTime, @Query("shitShape") String shitShape,
                                     @Query("shitColor") String shitColor, @Query("peeColor") String peeColor);

    /**
     * Logs a sleep from inTime to outTime; both times are Strings the caller formats.
     */
    @POST("CBaby/AddSleep.action")
    Call<BaseModule> addSleepRecord(@Query("babyId") String babyId, @Query("inTime") String inTime,
                                    @Query("outTime") String outTime);

    /**
     * The baby's latest records; getBabyCount gives the counts for a single day.
     */
    @GET("CBaby/Latest.action")
    Call<BabyRecModule> getBabyRecord(@Query("babyId") String babyId);

    /** date: "yyyy-MM-dd". */
    @GET("CBaby/Count.action")
    Call<BabyCountModule> getBabyCount(@Query("babyId") String babyId, @Query("date") String date);

    /** Makes the child the one the health book shows (flag 0). */
    @POST("{msbUrl}/SelectChild.action")
    Call<BaseModule> selectChild(@Path(value = "msbUrl", encoded = true) String msbUrl, @Query("childId") String childId);

    /** The signed-in user's reports. */
    @GET("CReport/List.action")
    Call<ReportModule> getReports();

    /** Ten notices of a type a page, page 0 first. */
    @GET("CHome/Notices.action")
    Call<TodayNoticeModule> getNotices(@Query("type") String type, @Query("page") int page);

    /** Ten days from days on (-1: from the user's own day today), or with before=1 the ten days before it. */
    @GET("CTools/BabyChanges.action")
    Call<BabyChangeModule> getBabyChanges(@Query("days") int days, @Query("before") int before);

    /**
     * Pages fetus changes the same way as getBabyChanges: days -1 starts at the user's day today,
     * and before=1 reads the ten days before.
     */
    @GET("CTools/FetusChanges.action")
    Call<FetusChangeModule> getFetusChanges(@Query("days") int days, @Query("before") int before);

    /**
     * Pages mother changes with the same days and before rules as getBabyChanges.
     */
    @GET("CTools/MotherChanges.action")
    Call<MotherChangeModule> getMotherChanges(@Query("days") int days, @Query("before") int before);
    /** The signed-in user's coin records. */
    @GET("CScore/Records.action")
    Call<CoinRecModule> getCoinRecords(@Query("type") int type, @Query("start") int start, @Query("count") int count);

    /** type "1": collected articles, "2": collected videos. */
    @GET("CCollect/List.action")
    Call<TopicSelfModule> getCollects(@Query("type") String type, @Query("start") int start, @Query("count") int count);

    /**
     * The query key is "AID" in capitals, taken from the annotation, so renaming the Java
     * parameter leaves the request unchanged.
     */
    @POST("CCollect/Cancel.action")
    Call<BaseModule> cancelCollect(@Query("AID") String aid, @Query("type") String type);

    /**
     * Ends the signed-in session on the server; LogoutView receives the success or the error
     * message.
     */
    @POST("CUser/Logout.action")
    Call<BaseModule> logout();

    /** authCode 1: authorized; 2: name and ID card don't match (message); 3: not registered yet. */
    @POST("CUser/RealName.action")
    Call<BindInputModule> authorizeRealName(@Query("name") String name, @Query("idCard") String idCard);

    /**
     * Saves the mother's name and phone number to the health book at msbUrl, both sent as query
     * values of a POST.
     */
    @POST("{msbUrl}/SaveBaseInfo.action")
    Call<BaseModule> saveBaseInfo(@Path(value = "msbUrl", encoded = true) String msbUrl, @Query("mName") String mName,
                                  @Query("mTel") String mTel);

    /**
     * The health book's record at msbUrl; HealthBookView's record callbacks receive its data.
     */
    @GET("{msbUrl}/Record.action")
    Call<HealthBookRecordModule> fetchRecord(@Path(value = "msbUrl", encoded = true) String msbUrl);

    /** birthDay: "yyyy-MM-dd"; allergy: the allergies joined with commas. */
    @POST("{msbUrl}/AddChild.action")
    Call<BaseModule> addChild(@Path(value = "msbUrl", encoded = true) String msbUrl, @Query("name") String name,
                              @Query("sex") String sex, @Query("birthDay") String birthDay,
                              @Query("birthType") String birthType, @Query("allergy") String allergy);

    /**
     * Reads the saved pre-pregnancy self record that saveUnPregnantSelf writes field by field.
     */
    @GET("{msbUrl}/UnPregnantSelf.action")
    Call<HealthBookUnPregnantSelfModule> fetchUnPregnantSelf(@Path(value = "msbUrl", encoded = true) String msbUrl);

    /** fields: the self record's fields by name (mMarryAge, fBMI, ...). */
    @POST("{msbUrl}/SaveUnPregnantSelf.action")
    Call<BaseModule> saveUnPregnantSelf(@Path(value = "msbUrl", encoded = true) String msbUrl,
                                        @QueryMap Map<String, String> fields);

    /**
     * One child's vaccine schedule by age group; a dose's date is saved back through
     * saveVaccineFinish, using the same childId and the dose's id.
     */
    @GET("{msbUrl}/VaccineTime.action")
    Call<HealthBookVaccineTimeModule> fetchVaccineTime(@Path(value = "msbUrl", encoded = true) String msbUrl,
                                                       @Query("childId") String childId);

    /** finish: the day the dose was given, "yyyy-MM-dd", or "null" to clear it. */
    @POST("{msbUrl}/VaccineFinish.action")
    Call<BaseModule> saveVaccineFinish(@Path(value = "msbUrl", encoded = true) String msbUrl, @Query("childId") String childId,
                                       @Query("vaccineId") String vaccineId, @Query("finish") String finish);

    /**
     * One audio by id, carried in the answer's entity.
     */
    @GET("CAudio/Detail.action")
    Call<AudioModule> getAudioDetail(@Query("id") String id);

    /**
     * A playlist of one type, carried in the answer's list; each item's isRecord shows whether its
     * score was already claimed.
     */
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

    /**
     * Specials of one code, such as "live" or "livehis"; a special's id and code feed
     * getCategoryVideos.
     */
    @GET("CVideo/Specials.action")
    Call<VideoSpecialModule> getSpecials(@Query("code") String code);

    /** The signed-in user's latest health-check machine readings. */
    @GET("CHealth/MachineData.action")
    Call<HealthCheckMachineModule> getHealthCheckMachineData();

    /**
     * Binds the user to an area by code and name; it is the only call here that takes a userId,
     * passed as an int.
     */
    @POST("CUser/BindArea.action")
    Call<BindInputModule> bindArea(@Query("areaCode") String areaCode, @Query("areaName") String areaName,
                                   @Query("userId") int userId);

    /**
     * Stores the user's city name on the server; many content calls also send cityName themselves.
     */
    @POST("CUser/UpdateCity.action")
    Call<BaseModule> updateCity(@Query("cityName") String cityName);
}
