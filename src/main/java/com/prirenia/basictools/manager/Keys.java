/*
 * Declares public static final String constants that other code references instead of repeating
 * string literals. They are compile-time constants, so Java inlines their values into every class
 * that uses them, and changing a value requires those classes to be recompiled. Two of the fields
 * hold the same value, and several values differ from each other by a single letter.
 */
package com.prirenia.basictools.manager;

public class Keys {

    /**
     * The string value, not the field name, is what has to match between writer and reader.
     * Renaming a field is harmless, but changing a value breaks any data that is stored or passed
     * under the old value.
     */
    public static final String consultSkilful = "consult_skilful";
    public static final String consultOrder = "consult_order";
    public static final String consultPrice = "consult_price";
    /**
     * This value differs from appointmentTime's by two swapped letters, so the two are separate
     * keys, and data put under one is not found under the other.
     */
    public static final String appointmentTiem = "appointment_tiem";
    public static final String cityNameBack = "city_name_back";
    public static final String fromWebview = "from_webview";
    public static final String idCard = "id_card";
    public static final String realName = "real_name";
    public static final String webUrl = "weburl";
    public static final String showTitle = "showTitle";
    public static final String title = "title";
    public static final String subTitle = "sub_title";
    public static final String todayScore = "today_score";//今日积分
    public static final String todayDone = "today_done";
    public static final String webAgree = "web_agree";
    /**
     * Values such as "id", "name" and "type" are short and generic, so two pieces of data put into
     * the same container under one of them overwrite each other.
     */
    public static final String id = "id";
    public static final String name = "name";
    public static final String height = "height";
    public static final String type = "type";
    public static final String time = "time";
    public static final String params = "params";
    public static final String index = "index";
    public static final String menu = "menu";
    public static final String weight = "weight";
    public static final String object = "object";
    public static final String healthCheckMachineData = "health_check_machine_data";
    public static final String appointmentDepartment = "appointment_department";//预约科室
    public static final String healthBookValue = "health_book_value";//健康档案参数
    public static final String babyGrowData = "baby_grow_data";
    public static final String score = "score";//积分
    public static final String hindBack = "hind_back";
    public static final String appointmentDoctor = "appointment_doctor";//医生
    public static final String appointmentHosid = "appointment_hosid";//医院id
    public static final String appointmentHospitial = "appointment_hospitial";//预约医院
    public static final String appointmentTime = "appointment_time";
    public static final String loginSuccess = "login_success";//登陆成功
    public static final String fromInfo = "from_info";//消息中心
    public static final String fromMain = "from_main";
    public static final String fromConsult = "from_consult";//详询详情

    public static final String fromPeriod = "from_period";//经期孕期
    public static final String fromHome = "from_home";//首页
    public static final String consultDate = "consult_date";//详询详情时间
    /**
     * Holds the same value as appointmentDoctor, so the two constants name a single key, not two.
     */
    public static final String appointmentDoctorKey = "appointment_doctor";
    /**
     * This value is not "city_name_back" and not the "user_cityname" preference key that
     * UserSession writes, so it names a separate entry.
     */
    public static final String cityName = "cityName";
    public static final String consultAppraise = "consult_appraise";//评价标签Ids
    public static final String consultBuyType = "consult_buy_type";
    public static final String consultContent = "consult_content";
    public static final String consultConsultId = "consult_consult_id";
    public static final String consultDoctorId = "consult_doctor_id";
    public static final String consultDoctorHeader = "consult_doctor_header";
    public static final String consultDoctorLevel = "consult_doctor_level";
    public static final String consultDoctorEndTime = "consult_doctor_end_time";
    public static final String consultDepartment = "consult_department";
    public static final String consultEvaluationContent = "consult_evaluation_content";
    public static final String consultEvaluationStar = "consult_evaluation_star";
    public static final String consultHospital = "consult_hospital";



}
