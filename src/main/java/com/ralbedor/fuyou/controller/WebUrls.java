/*
 * Builds web page addresses and wraps most of them in Intents that open one of three activities.
 * The addresses sit either on the health.portal.example host or on a per-user host read from the
 * session. The page address always goes into the extra "weburl", while labels travel as "title",
 * "showTitle" or "sub_title", depending on the method. Several addresses get the app version name
 * appended as "ver", and others read the city name or hospital id from UserSession, so those need
 * a loaded session. The class holds no state, and every method is static and builds a fresh value
 * on each call.
 */
package com.ralbedor.fuyou.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.NormalWebUrlActivity;
import com.ralbedor.fuyou.activity.hospital.HospitalWebActivity;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.HealthKlgModule;
import com.prirenia.basictools.mvp.model.appointment.AppointmentHospitalData;
import com.prirenia.basictools.utils.ScreenUtil;

/**
 * webview url配置工具类
 */
public class WebUrls {



    /**
     * 打开文章
     *
     * @param context      上下文
     * @param id           文章id
     * @param title        标题
     * @param subTitle     副标题
     * @return Intent
     */
    public static Intent openArticleIntent(Context context, String id, String title, String subTitle) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        // The id is concatenated as given and the version name from ScreenUtil is appended as
        // "ver". articleUrl and healthKnowledgeIntent build the same address shape, so a change to
        // this path should be mirrored in both.
        intent.putExtra("weburl", "http://health.portal.example/art/article?id=" + id + "&ver=" + ScreenUtil.getVersionName(context));
        intent.putExtra("title", title);
        intent.putExtra("sub_title", subTitle);

        return intent;
    }

    /**
     * Opens a page under the /ds/ path in WebUrlActivity. The id is sent both inside the URL and
     * as the "DSID" extra, and the score and done strings are passed through unchanged as
     * "today_score" and "today_done".
     */
    public static Intent openDsArticleIntent(Context context, String id, String showTitle, String todayScore, String done) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("weburl", "http://health.portal.example/ds/article?id=" + id + "&ver=" + ScreenUtil.getVersionName(context));
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("DSID", id);
        intent.putExtra("today_score", todayScore);
        intent.putExtra("today_done", done);

        return intent;
    }

    /**
     * 文章url
     *
     * @param id      id
     * @param context Context
     * @return 文章url
     */
    public static String articleUrl(String id, Context context) {
        // Returns the same address that openArticleIntent stores under "weburl", for callers that
        // load the page themselves instead of starting an activity.
        return "http://health.portal.example/art/article?id=" + id + "&ver=" + ScreenUtil.getVersionName(context);
    }

    /**
     * 服务协议url
     *
     * @return 服务协议url
     */
    public static String clauseUrl() {
        return "http://health.portal.example/art/clause";
    }

    /**
     * 医保信息url
     */
    public static String insuranceInfoUrl(Context context) {
        // Only the version name is appended, so the address is the same for every user of one app
        // build.
        return "http://health.portal.example/ins/infos?ver=" + ScreenUtil.getVersionName(context);
    }

    /**
     * 医保缴费记录url
     */
    public static String insuranceHistoryUrl(Context context) {
        return "http://health.portal.example/ins/info/history?ver=" + ScreenUtil.getVersionName(context);
    }

    /**
     * 推算说明
     *
     * @param context Context
     * @return Intent
     */
    public static Intent reckonInfoIntent(Context context) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        // The same label is stored under both title keys used in this class, "title" and
        // "showTitle".
        intent.putExtra("title", "推算说明");
        intent.putExtra("showTitle", "推算说明");
        intent.putExtra("weburl", "http://health.portal.example/art/reckonInfo");

        return intent;
    }

    /**
     * 血压数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 血压Url
     */
    public static String bloodPressureUrl(String startTime, String endTime) {
        // Both bounds are required. If either one is null or empty, the bare address is returned
        // with no query, so ("start", null) yields .../mc/bloodPressure. Otherwise both values are
        // appended as given, with no encoding.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "http://health.portal.example/mc/bloodPressure";
        } else {
            return "http://health.portal.example/mc/bloodPressure?startTime=" + startTime + "&endTime=" + endTime;
        }
    }

    /**
     * 血氧数据
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 血氧Url
     */
    public static String bloodOxygenUrl(String startTime, String endTime) {
        // Same rule as bloodPressureUrl: one missing bound drops the whole query.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "http://health.portal.example/mc/bloodOxygen";
        } else {
            return "http://health.portal.example/mc/bloodOxygen?startTime=" + startTime + "&endTime=" + endTime;
        }
    }

    /**
     * 体重数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 体重Url
     */
    public static String weightUrl(String startTime, String endTime) {
        // Same rule as bloodPressureUrl: both bounds or none.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "http://health.portal.example/mc/weight";
        } else {
            return "http://health.portal.example/mc/weight?startTime=" + startTime + "&endTime=" + endTime;
        }
    }

    /**
     * 身高数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 身高Url
     */
    public static String heightUrl(String startTime, String endTime) {
        // Same rule as bloodPressureUrl: both bounds or none.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "http://health.portal.example/mc/height";
        } else {
            return "http://health.portal.example/mc/height?startTime=" + startTime + "&endTime=" + endTime;
        }
    }

    /**
     * 体温数据
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return 体温Url
     */
    public static String temperatureUrl(String startTime, String endTime) {
        // Same rule as bloodPressureUrl: both bounds or none.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return "http://health.portal.example/mc/temperature";
        } else {
            return "http://health.portal.example/mc/temperature?startTime=" + startTime + "&endTime=" + endTime;
        }
    }

    /**
     * 积分说明
     *
     * @param context Context
     * @return Intent
     */
    public static Intent scoreDeclareIntent(Context context) {
        Intent intent = new Intent(context, WebUrlActivity.class);
        intent.putExtra("weburl", "http://health.portal.example/mdc/score/declare");
        // The title comes from a string resource, so it follows the app's resource selection,
        // unlike the fixed literal titles in the other methods.
        intent.putExtra("showTitle", context.getString(R.string.score_high_detail_introduce));
        return intent;
    }

    /**
     * 健康知识
     * @param context Context
     * @param data 数据
     * @return Intent
     */
    public static Intent healthKnowledgeIntent(Context context, HealthKlgModule.KnowledgeData data) {
        // Targets NormalWebUrlActivity and takes the article id and title from the knowledge item.
        // data is dereferenced, so it must be non-null.
        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = "http://health.portal.example/art/article?id=" + data.getAID() + "&ver=" + ScreenUtil.getVersionName(context);
        intent.putExtra("showTitle", data.getTitle());
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 预约规则
     *
     * @param context    Context
     * @param hospitalId 医院id
     * @return Intent
     */
    public static Intent appointmentRuleIntent(Context context, String hospitalId) {
        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        // The city name comes from the session's user info, which is dereferenced directly, so
        // user info must already be loaded. The hospital id is appended as given.
        String url = "http://health.portal.example/art/aptinfo?cityName=" + UserSession.getInstance(context).getUserInfo().getCityName()
                + "&hospitalId=" + hospitalId;
        intent.putExtra("showTitle", context.getString(R.string.appointment_rule));
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 预约医院
     *
     * @param context  Context
     * @param hospital 医院数据
     * @return Intent
     */
    public static Intent appointmentHospitalIntent(Context context, AppointmentHospitalData hospital) {
        // Builds the same address as appointmentRuleIntent, with the id taken from
        // hospital.getAptId().
        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = "http://health.portal.example/art/aptinfo?cityName=" + UserSession.getInstance(context).getUserInfo().getCityName()
                + "&hospitalId=" + hospital.getAptId();
        intent.putExtra("showTitle", context.getString(R.string.appointment_rule));
        intent.putExtra("weburl", url);
        // Adds two more extras for the receiving screen: "web_agree" set to "0", and the hospital
        // object itself. putExtra only accepts that object if its type is Parcelable or
        // Serializable.
        intent.putExtra("web_agree", "0");
        intent.putExtra("appointment_hospitial", hospital);
        return intent;
    }

    /**
     * 乐豆说明
     *
     * @param context Context
     * @return Intent
     */
    public static Intent entertainmentIntent(Context context) {
        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String cityName = UserSession.getInstance(context).getUserInfo().getCityName();
        intent.putExtra("showTitle", "乐豆说明");
        intent.putExtra("weburl", "http://health.portal.example//se/show");
        return intent;
    }

    /**
     * 备孕：政策法规
     *
     * @param context Context
     * @return 备孕：政策法规
     */
    public static Intent prePolicyIntent(Context context) {
        // Every msbUrl-based method from here down reads a host from the session's user info and
        // returns null when that host is null or empty. Callers must check the result before
        // starting an activity with it.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        // The msbUrl methods share the path pattern /msb/{pre|ges|cdn|vac}/book/{pr|hk};
        // fetalMovementIntent uses ges/book/fm. This method uses pre and pr.
        String url = msbUrl + "/msb/pre/book/pr";
        intent.putExtra("showTitle", "政策法规");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 备孕：健康知识
     *
     * @param context Context
     * @return 备孕：健康知识
     */
    public static Intent preHealthIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent; only the path and the title
        // differ.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/pre/book/hk";
        intent.putExtra("showTitle", "健康知识");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 怀孕：政策法规
     *
     * @param context Context
     * @return 怀孕：政策法规
     */
    public static Intent gesPolicyIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with the ges segment.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/ges/book/pr";
        intent.putExtra("showTitle", "政策法规");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 怀孕：健康知识
     *
     * @param context Context
     * @return 怀孕：健康知识
     */
    public static Intent gesHealthIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with ges and hk.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/ges/book/hk";
        intent.putExtra("showTitle", "健康知识");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 产后：政策法规
     *
     * @param context Context
     * @return 产后：政策法规
     */
    public static Intent cdnPolicyIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with the cdn segment.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/cdn/book/pr";
        intent.putExtra("showTitle", "政策法规");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 产后：健康知识
     *
     * @param context Context
     * @return 产后：健康知识
     */
    public static Intent cdnHealthIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with cdn and hk.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/cdn/book/hk";
        intent.putExtra("showTitle", "健康知识");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 儿童：政策法规
     *
     * @param context Context
     * @return 儿童：政策法规
     */
    public static Intent vacPolicyIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with the vac segment.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/vac/book/pr";
        intent.putExtra("showTitle", "政策法规");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 儿童：健康知识
     *
     * @param context Context
     * @return 儿童：健康知识
     */
    public static Intent vacHealthIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent, with vac and hk.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        String url = msbUrl + "/msb/vac/book/hk";
        intent.putExtra("showTitle", "健康知识");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 胎动说明
     *
     * @param context Context
     * @return 胎动说明
     */
    public static Intent fetalMovementIntent(Context context) {
        // Same null check and scheme handling as prePolicyIntent.
        String msbUrl = UserSession.getInstance(context).getUserInfo().getMsbUrl();
        if (TextUtils.isEmpty(msbUrl)) {
            return null;
        }

        msbUrl = (msbUrl.startsWith("http") ? msbUrl : "http://" + msbUrl);

        Intent intent = new Intent(context, NormalWebUrlActivity.class);
        // Uses the ges segment with page fm, and a title that differs from the other msbUrl pages.
        String url = msbUrl + "/msb/ges/book/fm";
        intent.putExtra("showTitle", "胎动记录说明");
        intent.putExtra("weburl", url);
        return intent;
    }

    /**
     * 医院主页
     */
    public static String hospitalHomeUrl(Context context) {
        // The hospital id is read from UserSession directly rather than from user info, and the
        // version name is appended as "ver".
        return "http://health.portal.example/myHosp/index?id=" + UserSession.getInstance(context).getHospitalId() + "&ver=" + ScreenUtil.getVersionName(context);
    }

    /**
     * 打开医院主页
     */
    public static Intent hospitalHomeIntent(Context context) {
        Intent intent = new Intent(context, HospitalWebActivity.class);
        // Reuses hospitalHomeUrl so the intent and any direct use of the address stay identical.
        // The target is HospitalWebActivity, and no title extra is set.
        intent.putExtra("weburl", hospitalHomeUrl(context));
        return intent;
    }

}
