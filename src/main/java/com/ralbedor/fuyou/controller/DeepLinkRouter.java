/*
 * Turns deep-link strings from tools and push messages into screen launches, toasts or broadcasts.
 * route tests the link with substring checks in a fixed order, and the first match wins. Many
 * targets are gated on App.checkLogin and on the user's binding value being 1; when that value is
 * not 1, the code sends a bind broadcast and shows a "bind first" toast instead. routeWithParams
 * splits an embedded query off "leyun…" links and hands parameterless or appointment links back to
 * route. Otherwise it handles its own set of targets, mapping parameter names through the local
 * PushParms table. Both methods use findPushMap to resolve the link's path to a locally stored
 * PushMap whose activity path can be opened reflectively.
 */
package com.ralbedor.fuyou.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.CheckTimeActivity;
import com.ralbedor.fuyou.FindAgencyActivity;
import com.ralbedor.fuyou.HealthKlgActivity;
import com.ralbedor.fuyou.NewsActivity;
import com.ralbedor.fuyou.NewsDoctorActivity;
import com.ralbedor.fuyou.PeriodActivity;
import com.ralbedor.fuyou.WebUrlActivity;
import com.ralbedor.fuyou.activity.appointment.AppointmentDepartmentActivity;
import com.ralbedor.fuyou.activity.appointment.AppointmentHospitalActivity;
import com.ralbedor.fuyou.activity.healthbook.HealthBookActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookFetalActivity;
import com.ralbedor.fuyou.activity.home.BabyGrowActivity;
import com.ralbedor.fuyou.activity.home.EatMainActivity;
import com.ralbedor.fuyou.activity.home.HealthCareActivity;
import com.ralbedor.fuyou.activity.home.HealthCheckActivity;
import com.ralbedor.fuyou.activity.home.HealthMachineActivity;
import com.ralbedor.fuyou.activity.home.PayForHosActivity;
import com.ralbedor.fuyou.activity.home.ReportActivity;
import com.ralbedor.fuyou.activity.hospital.HospitalDetailedListActivity;
import com.ralbedor.fuyou.activity.shop.ShopValueActivity;
import com.ralbedor.fuyou.activity.tools.BabyChangeActivity;
import com.ralbedor.fuyou.activity.tools.FetusChangeActivity;
import com.ralbedor.fuyou.activity.tools.MotherChangeActivity;
import com.ralbedor.fuyou.widget.TipGuidePopup;
import com.prirenia.basictools.db.LocalDao;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.model.appointment.AppointmentHospitalData;
import com.prirenia.basictools.mvp.model.db.PushMap;
import com.prirenia.basictools.mvp.model.db.PushParms;
import com.prirenia.basictools.utils.Prefs;
import com.prirenia.hospitalmodule.activity.consult.ConsultActivity;
import com.prirenia.hospitalmodule.activity.qa.WaitSeeDocActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * DeepLink 路由控制器
 *
 * 根据 deepLink URL 字符串分发到对应的 Activity 跳转逻辑。
 */
public class DeepLinkRouter {

    /**
     * 根据 deepLink 字符串执行页面跳转
     *
     * @param context     上下文
     * @param deepLink    Deep Link 字符串（如 "leyunUser://ToAppoint"）
     * @param toolTitle   工具标题（统计及网页标题用）
     * @param activityPath 未使用
     */
    public static void route(Context context, String deepLink, String toolTitle, String activityPath) {
        // The lookup runs before the empty check, and findPushMap catches its own exceptions, so a
        // null or empty deepLink still reaches the guard below without failing here. The result is
        // read only by the ToVaccine/ToBabyRecord branch and the final activity-path fallback.
        LocalDao dao = new LocalDao(context);
        PushMap pushMap = findPushMap(dao, deepLink);

        // The "Tools" analytics event, with tool_name set to toolTitle, is sent before the empty
        // check, so it is recorded even when deepLink is empty and nothing opens.
        HashMap<String, String> params = new HashMap<>();
        params.put("tool_name", toolTitle);
        MobclickAgent.onEvent(context, "Tools", params);

        // A null or empty deepLink ends here; every later test calls methods on deepLink and
        // relies on this guard.
        if (TextUtils.isEmpty(deepLink)) {
            return;
        }

        // ========== 以下为各功能模块路由 ==========

        // 健康问答
        if (deepLink.contains("ToConsult")) {
            // Branches use substring matching in this fixed order and the first hit wins, so a
            // link containing several keys, or an http URL that happens to contain one, goes to
            // the earliest matching branch; a new key must not be a substring of an earlier one.
            // Here the screen starts only when checkLogin returns true.
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, ConsultActivity.class));
            }

        }

        // 门诊预约
        else if (deepLink.contains("ToAppoint")) {
            // Only a binding value of exactly 1 opens the appointment screens; any other value
            // broadcasts first_bind and shows a toast. Login is not checked in this branch.
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                // Links whose text contains both '?' and "medicalUrl" open one hospital's
                // department list directly; all other appointment links open the hospital list.
                if (deepLink.contains("?") && deepLink.contains("medicalUrl")) {
                    String decode = Uri.decode(deepLink);
                    // indexOf finds the first '?', so any later '?' stays inside the parameter
                    // text.
                    String param = decode.substring(decode.indexOf("?") + 1);
                    List<String> pairs = Arrays.asList(param.split("&"));
                    AppointmentHospitalData appointmentHospitalData = new AppointmentHospitalData();
                    String[] split;

                    for (String kv : pairs) {
                        split = kv.split("=");
                        if (split.length < 2) {
                            continue;
                        }
                        // Unknown keys are ignored, and a repeated key overwrites the earlier
                        // value because pairs are applied in order. The hospitalId value is stored
                        // through setAptId.
                        if (split[0].equals("orgName")) {
                            appointmentHospitalData.setOrgName(split[1]);
                        } else if (split[0].equals("orgAddress")) {
                            appointmentHospitalData.setOrgAddress(split[1]);
                        } else if (split[0].equals("orgHeadPic")) {
                            appointmentHospitalData.setOrgHeadPic(split[1]);
                        } else if (split[0].equals("medicalUrl")) {
                            appointmentHospitalData.setMedicalUrl(split[1]);
                        } else if (split[0].equals("label")) {
                            appointmentHospitalData.setLabel(split[1]);
                        } else if (split[0].equals("orgDesc")) {
                            appointmentHospitalData.setOrgDesc(split[1]);
                        } else if (split[0].equals("hospitalId")) {
                            appointmentHospitalData.setAptId(split[1]);
                        } else if (split[0].equals("attention")) {
                            appointmentHospitalData.setAttention(split[1]);
                        }
                    }
                    // setHost receives the parsed medicalUrl before the department screen starts.
                    // A link whose medicalUrl pair had no value passes the getter's unset result.
                    UserSession.getInstance(context).setHost(appointmentHospitalData.getMedicalUrl());
                    Intent intent = new Intent(context, AppointmentDepartmentActivity.class);
                    // The receiver must read the data under this exact key,
                    // "appointment_hospitial"; the object can be put as an extra because
                    // AppointmentHospitalData is Serializable or Parcelable.
                    intent.putExtra("appointment_hospitial", appointmentHospitalData);
                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, AppointmentHospitalActivity.class));
                }
            } else {
                // For an unbound user, the first_bind broadcast goes to whichever receiver handles
                // binding, and the toast asks the user to bind first.
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }

        // 医生消息
        else if (deepLink.contains("ToDocNotification")) {
            // In this branch login is checked before binding, so a user who fails checkLogin never
            // sees the bind prompt.
            if (App.getInstance().checkLogin(context)) {
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                    context.startActivity(new Intent(context, NewsDoctorActivity.class));
                } else {
                    sendFirstBindBroadcast(context);
                    Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // 签约搜索
        else if (deepLink.contains("ToAgencyList")) {
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, FindAgencyActivity.class));
            }
        }
        // 我的报告
        else if (deepLink.contains("ToMyReport")) {
            if (App.getInstance().checkLogin(context)) {
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                    context.startActivity(new Intent(context, ReportActivity.class));
                } else {
                    sendFirstBindBroadcast(context);
                    Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // 健康检查
        else if (deepLink.contains("ToHealthCheck")) {
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, HealthCheckActivity.class));
            }
        }
        // 孕检提醒
        else if (deepLink.contains("ToPregentCheck")) {
            // There is no login or binding check here; the same holds for the fetus, mother and
            // baby change screens below.
            context.startActivity(new Intent(context, PeriodActivity.class));
        }
        // 饮食建议
        else if (deepLink.contains("ToEat")) {
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, EatMainActivity.class));
            }
        }
        // 倒数计时
        else if (deepLink.contains("ToProductTime")) {
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, CheckTimeActivity.class));
            }
        }
        // 胎宝成长
        else if (deepLink.contains("ToFetusGrow")) {
            context.startActivity(new Intent(context, FetusChangeActivity.class));
        }
        // 产妇变化
        else if (deepLink.contains("ToMomChange")) {
            context.startActivity(new Intent(context, MotherChangeActivity.class));
        }
        // 宝宝成长
        else if (deepLink.contains("ToBabyGrow")) {
            context.startActivity(new Intent(context, BabyChangeActivity.class));
        }
        // 生长日记
        else if (deepLink.contains("ToGrowDiary")) {
            if (App.getInstance().checkLogin(context)) {
                context.startActivity(new Intent(context, BabyGrowActivity.class));
            }
        }


        // 居家助手
        else if (deepLink.contains("ToAIO")) {
            // For ToAIO and ToAngel the binding check comes before the login check, which is the
            // reverse of the order used for doctor messages and reports.
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                if (App.getInstance().checkLogin(context)) {
                    context.startActivity(new Intent(context, HealthMachineActivity.class));
                }
            } else {
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }
        // 健康管家
        else if (deepLink.contains("ToAngel")) {
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                if (App.getInstance().checkLogin(context)) {
                    context.startActivity(new Intent(context, HealthCareActivity.class));
                }
            } else {
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }
        // 健康手册（首次进入先显示引导弹窗）
        else if (deepLink.contains("ToHealthmanual")) {
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                // "health_book" defaults to true when unset, so the first visit shows
                // TipGuidePopup instead of the handbook.
                if (!Prefs.getBoolean(context, "health_book", true)) {
                    context.startActivity(new Intent(context, HealthBookActivity.class));
                } else {
                    TipGuidePopup tipGuidePop;
                    tipGuidePop = new TipGuidePopup(context);
                    tipGuidePop.show();
                }
                // The flag is cleared on both paths, so from the second visit on the handbook
                // opens directly; it is cleared only for bound users.
                Prefs.put(context, "health_book", Boolean.valueOf(false));
            } else {
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }
        // 孕产配置包
        else if (deepLink.contains("ToExpectantPackage")) {
            context.startActivity(new Intent(context, HospitalDetailedListActivity.class));
        }
        // 候诊信息
        else if (deepLink.contains("ToWait")) {
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                context.startActivity(new Intent(context, WaitSeeDocActivity.class));
            } else {
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }
        // 胎动记录
        else if (deepLink.contains("ToFetalMovement")) {
            if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                context.startActivity(new Intent(context, HealthBookFetalActivity.class));
            } else {
                sendFirstBindBroadcast(context);
                Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
            }
        }
        // 保健智库
        else if (deepLink.contains("ToHealthCare")) {
            context.startActivity(new Intent(context, HealthKlgActivity.class));
        }
        // 健康服务（通过广播切换）
        else if (deepLink.equals("leyunUser://ToHealthServe")) {
            Intent intent = new Intent();
            intent.setAction("goto_health_care_item");
            context.sendBroadcast(intent);
        }



        // 健康服务商品详情
        else if (deepLink.contains("ToHealthServe/detail")) {
            // A link without '?' gives an empty query; "".split("&") yields one empty string,
            // which fails the length test, so code stays "" and openDetail receives an empty code.
            int i = deepLink.indexOf("?");
            String query = "";
            if (i >= 0) {
                query = deepLink.substring(i + 1);
            }

            List<String> pairs = Arrays.asList(query.split("&"));

            String code = "";
            for (String kv : pairs) {
                String[] split = kv.split("=");
                if (split.length != 2) {
                    continue;
                }
                // The first code pair wins because of the break. A pair must split into exactly
                // two parts, so "code=a=b" is skipped.
                if (split[0].equals("code")) {
                    code = split[1];
                    break;
                }
            }



            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException, which route does not catch.
            HealthServeController.openDetail((Activity) context, code);
        } else if (deepLink.contains("ToHealthServe/class")) {
            int i = deepLink.indexOf("?");
            String query = "";
            if (i >= 0) {
                query = deepLink.substring(i + 1);
            }

            List<String> pairs = Arrays.asList(query.split("&"));
            // id defaults to "0", so a link without id opens category 0; a later id or name pair
            // overrides an earlier one.
            String id = "0";
            String name = "";
            for (String kv : pairs) {
                String[] split = kv.split("=");
                if (split.length != 2) {
                    continue;
                }
                if (split[0].equals("id")) {
                    id = split[1];
                } else if (split[0].equals("name")) {
                    name = split[1];
                }
            }

            Intent intent = new Intent(context, ShopValueActivity.class);
            // Integer.valueOf throws NumberFormatException for a non-numeric id, and route does
            // not catch it here. Example: "ToHealthServe/class?id=12&name=Tea" puts Integer 12
            // under "id" and "Tea" under "name".
            intent.putExtra("id", Integer.valueOf(id));
            intent.putExtra("name", name);
            context.startActivity(intent);
        } else if (deepLink.contains("http:")| deepLink.contains("https:")) {
            // Web links are recognised only after every keyword branch above, by "http:" or
            // "https:" anywhere in the string. The full link is passed as weburl, and toolTitle is
            // used for both showTitle and title.
            Intent intent = new Intent(context, WebUrlActivity.class);
            intent.putExtra("showTitle", toolTitle);
            intent.putExtra("weburl", deepLink);
            intent.putExtra("title",toolTitle);
            context.startActivity(intent);
        }
        // 自主充值
        else if (deepLink.contains("ToRecharge")) {
            if (App.getInstance().checkLogin(context)) {
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                    context.startActivity(new Intent(context, PayForHosActivity.class));
                } else {
                    // Unlike the other bind checks, an unbound user here triggers the "pay_bind"
                    // action rather than "first_bind".
                    sendActionBroadcast(context, "pay_bind");
                    Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // 通知中心
        else if (deepLink.contains("NoticeList")) {
            Intent intent=new Intent(context,NewsActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed when the activity is started from a non-Activity
            // context. The "system" extra is set to true.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("system",true);
            context.startActivity(intent);
        }

        // 疫苗信息和宝宝记录
        else if (deepLink.contains("ToVaccine")|| deepLink.contains("ToBabyRecord")) {
            try {
                if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                    // The target class comes from the PushMap's activity path rather than a fixed
                    // import. A missing class (ClassNotFoundException) or a null path
                    // (NullPointerException from Class.forName) is caught and shown as the upgrade
                    // toast.
                    Class tagClass = Class.forName(pushMap.getActivitypath());
                    Intent intent = new Intent(context, tagClass);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    sendActionBroadcast(context, "first_bind");
                    Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
                }
                return;
            } catch (Exception e) {
                Toast.makeText(context, "当前版本不支持，请升级版本", Toast.LENGTH_LONG).show();
            }
        }
        // 默认根据 PushMap 中的 activityPath 跳转
        else if (!TextUtils.isEmpty(pushMap.getActivitypath())) {
            try {
                // This fallback covers keys not listed above: any link whose PushMap row names an
                // activity class opens it reflectively, with no login or binding check.
                Class tagClass = Class.forName(pushMap.getActivitypath());
                Intent intent = new Intent(context, tagClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "当前版本不支持，请升级版本", Toast.LENGTH_LONG).show();
            }
        } else {
            // When there is no row or the path is empty, the link is treated as unsupported by
            // this build.
            Toast.makeText(context, "当前版本不支持，请升级版本", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 带参数的路由
     */
    public static void routeWithParams(Context context, String pushUrl, String parms) {
        // result starts as the full pushUrl and becomes the part before '?' only for links
        // starting with "leyun". Other links, such as web URLs, keep their query in result and use
        // the parms argument as given.
        String result = pushUrl;
        if (pushUrl.contains("?") & pushUrl.startsWith("leyun")) {
            String[] split = pushUrl.split("\\?");
            result = split[0];
            parms = split[1];
        }
        // Links without parameters, and every appointment link, are handed to route with the
        // original pushUrl, so route re-parses any query and logs an empty tool title. Past this
        // test parms is non-empty, so the parms.split calls below do not see null.
        if (TextUtils.isEmpty(parms)| pushUrl.contains("ToAppoint")) {
            route(context, pushUrl, "", "");
            return;
        } else if (!TextUtils.isEmpty(result)) {
            LocalDao dao = new LocalDao(context);
            // The lookup uses result, from which the query has already been removed.
            PushMap pushMap = findPushMap(dao, result);

            if (result.contains("ToHealthServe/detail")) {
                // Code extraction is the same as in route: exactly two parts per pair, and the
                // first code wins.
                List<String> pairs = Arrays.asList(parms.split("&"));

                String code = "";
                for (String kv : pairs) {
                    String[] split = kv.split("=");
                    if (split.length != 2) {
                        continue;
                    }
                    if (split[0].equals("code")) {
                        code = split[1];
                        break;
                    }
                }



                // As in route, context must be an Activity or the cast throws.
                HealthServeController.openDetail((Activity) context, code);

            } else if (result.contains("ToHealthServe/class")) {
                List<String> pairs = Arrays.asList(parms.split("&"));
                String id = "0";
                String name = "";
                for (String kv : pairs) {
                    String[] split = kv.split("=");
                    if (split.length != 2) {
                        continue;
                    }
                    if (split[0].equals("id")) {
                        id = split[1];
                    } else if (split[0].equals("name")) {
                        name = split[1];
                    }
                }

                Intent intent = new Intent(context, ShopValueActivity.class);
                // A non-numeric id throws NumberFormatException here as well; unlike route, this
                // branch also adds FLAG_ACTIVITY_NEW_TASK.
                intent.putExtra("id", Integer.valueOf(id));
                intent.putExtra("name", name);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (result.contains("http")) {
                // "http" is matched anywhere in result. Only result is passed as weburl, so a
                // separately supplied parms argument is not added to the web address, and no title
                // extra is set.
                Intent intent = new Intent(context, WebUrlActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("weburl", result);
                context.startActivity(intent);
            } else if (result.contains("NoticeList")) {
                Intent intent=new Intent(context,NewsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("system",true);
                context.startActivity(intent);
            } else if (result.contains("ToAngel")) {
                if (1== UserSession.getInstance(context).getUserInfo().getBinding()) {
                    if (App.getInstance().checkLogin(context)) {
                        context.startActivity(new Intent(context, HealthCareActivity.class));
                    }
                }else{
                    // An unbound user gets a first_bind broadcast and a toast whose text differs
                    // from route's generic bind prompt.
                    Intent intent = new Intent();
                    intent.setAction("first_bind");
                    context.sendBroadcast(intent);
                    Toast.makeText(context, "请绑定机构后连接血压仪进行测量", Toast.LENGTH_SHORT).show();
                }
            } else if (result.contains("ToArticleDetail")) {
                // id and title start as null, and a pair without a value is skipped. Nothing opens
                // unless a non-empty id was found, and title may still be null when passed on.
                String id = null, articleTitle = null;
                if (!TextUtils.isEmpty(parms)) {
                    List<String> pairs = Arrays.asList(parms.split("&"));
                    for (String kv : pairs) {
                        if (!TextUtils.isEmpty(kv)) {
                            String[] split = kv.split("=");
                            if (split.length >= 2) {
                                if (split[0].equals("id")) {
                                    id = "" + split[1];
                                } else if (split[0].equals("title")) {
                                    articleTitle = "" + split[1];
                                }
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(id)){
                    // WebUrls builds the intent, and FLAG_ACTIVITY_NEW_TASK is added to it
                    // afterwards.
                    Intent intent = WebUrls.openArticleIntent(context, id, articleTitle , null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else if (result.contains("ToDsArticle")&!result.contains("ToDsArticleList")) { //只有详情
                // The second test excludes list links, because "ToDsArticleList" also contains
                // "ToDsArticle". score and done default to "" rather than null.
                String id = null, articleTitle = null,score = "",done = "";
                if (!TextUtils.isEmpty(parms)) {
                    List<String> pairs = Arrays.asList(parms.split("&"));
                    for (String kv : pairs) {
                        if (!TextUtils.isEmpty(kv)) {
                            String[] split = kv.split("=");
                            if (split.length >= 2) {
                                if (split[0].equals("id")) {
                                    id = "" + split[1];
                                } else if (split[0].equals("title")) {
                                    articleTitle = "" + split[1];
                                }else if (split[0].equals("score")) {
                                    score = "" + split[1];
                                }else if (split[0].equals("done")) {
                                    done = "" + split[1];
                                }
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(id)){
                    Intent intent = WebUrls.openDsArticleIntent(context, id, articleTitle , score, done);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
            else if (result.contains("ToVaccine")|| result.contains("ToBabyRecord")) {
                try {
                    if (1 == UserSession.getInstance(context).getUserInfo().getBinding()) {
                        // parms containing ':' are read as comma-separated key:value pairs;
                        // otherwise they are read as '&'-separated key=value pairs. In the ':'
                        // form, only keys that have a PushParms row for this PushMap key become
                        // extras, named by the row's getParmname(). In the '=' form, an unmapped
                        // key is passed under its own name. Example: "babyId=7" with no row gives
                        // extra "babyId"="7"; with a row whose parmname is "id" it gives "id"="7".
                        // All values are passed as Strings.
                        if(parms.contains(":")){
                            Class tagClass = Class.forName(pushMap.getActivitypath());
                            Intent intent = new Intent(context, tagClass);
                            String parms_string[] = parms.split(",");
                            for (String kv : Arrays.asList(parms_string)) {
                                if (!TextUtils.isEmpty(kv)) {
                                    String[] split = kv.split(":");
                                    if (split.length >= 2) {
                                        // When several PushParms rows match, only the first one is
                                        // used.
                                        List<PushParms> lstpushparms = dao.queryPushParms(pushMap.getKey(), split[0]);
                                        if (lstpushparms.size() > 0) {
                                            intent.putExtra(lstpushparms.get(0).getParmname(), split[1]);
                                        }
                                    }
                                }
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }else {
                            Class tagClass = Class.forName(pushMap.getActivitypath());
                            Intent intent = new Intent(context, tagClass);
                            String parms_string[] = parms.split("&");
                            for (String kv : Arrays.asList(parms_string)) {
                                if (!TextUtils.isEmpty(kv)) {
                                    String[] split = kv.split("=");
                                    if (split.length >= 2) {
                                        List<PushParms> lstpushparms = dao.queryPushParms(pushMap.getKey(), split[0]);
                                        if (lstpushparms.size() > 0) {
                                            intent.putExtra(lstpushparms.get(0).getParmname(), split[1]);
                                        }else{
                                            intent.putExtra(split[0], split[1]);
                                        }
                                    }
                                }
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        // The bind prompt matches route's: a first_bind broadcast plus the generic
                        // toast.
                        sendActionBroadcast(context, "first_bind");
                        Toast.makeText(context, "请先绑定", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    Toast.makeText(context, "当前版本不支持，请升级版本", Toast.LENGTH_LONG).show();
                }
            }
            else if (!TextUtils.isEmpty(pushMap.getActivitypath())) {
                // The parameter mapping is the same as in the ToVaccine branch, but without a
                // binding or login check. When the activity path is empty nothing happens and no
                // toast is shown, unlike in route.
                try {
                    Class tagClass;

                    if(parms.contains(":")){
                        tagClass = Class.forName(pushMap.getActivitypath());
                        Intent intent = new Intent(context, tagClass);
                        String parms_string[] = parms.split(",");
                        for (String kv : Arrays.asList(parms_string)) {
                            if (!TextUtils.isEmpty(kv)) {
                                String[] split = kv.split(":");
                                if (split.length >= 2) {
                                    List<PushParms> lstpushparms = dao.queryPushParms(
                                            pushMap.getKey(), split[0]);
                                    if (lstpushparms.size() > 0) {
                                        intent.putExtra(lstpushparms.get(0).getParmname(), split[1]);
                                    }
                                }
                            }
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }else{
                        tagClass = Class.forName(pushMap.getActivitypath());
                        Intent intent = new Intent(context, tagClass);
                        String parms_string[] = parms.split("&");
                        for (String kv : Arrays.asList(parms_string)) {
                            if (!TextUtils.isEmpty(kv)) {
                                String[] split = kv.split("=");
                                if (split.length >= 2) {
                                    List<PushParms> lstpushparms = dao.queryPushParms(
                                            pushMap.getKey(), split[0]);
                                    if (lstpushparms.size() > 0) {
                                        intent.putExtra(lstpushparms.get(0).getParmname(), split[1]);
                                    }else{
                                        intent.putExtra(split[0], split[1]);
                                    }
                                }
                            }
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "当前版本不支持，请升级版本", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    // ========== 辅助方法 ==========

    /**
     * 查询 PushMap
     */
    private static PushMap findPushMap(LocalDao dao, String url) {
        PushMap pushMap = new PushMap();
        try {
            if (url.contains("?")) {
                url = url.split("\\?")[0];
            }
            pushMap = dao.queryPushMap(url.split("//")[1]);
        } catch (Exception e) {
            // 不影响后续操作
        }
        return pushMap;
    }

    /**
     * The implicit broadcast carries only the action "first_bind"; whichever receiver registers
     * for it decides how binding starts. It is equivalent to sendActionBroadcast(context,
     * "first_bind").
     */
    private static void sendFirstBindBroadcast(Context context) {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction("first_bind");
        context.sendBroadcast(intent);
    }

    /**
     * This is the variant used where the action differs, for example "pay_bind" from the recharge
     * branch.
     */
    private static void sendActionBroadcast(Context context, String action) {
        android.content.Intent intent = new android.content.Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }
}
