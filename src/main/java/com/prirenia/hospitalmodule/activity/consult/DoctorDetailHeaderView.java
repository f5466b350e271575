/*
 * Shows a doctor's profile and up to three consult service rows (single, week, month), and sends
 * taps on those rows to the page that matches the doctor's current service state. bindDoctor
 * stores the doctor and hides the rows the doctor does not offer. It also copies the service map's
 * "type" and "status" into shared fields, and updateServiceStatus then dims the arrows of the rows
 * that don't match the type. The click handlers read that arrow alpha to decide whether a row is
 * usable, and read the status field to choose between the confirm page, apply page, chat, applying
 * dialog or purchase page. updateServices swaps the service map later and either restyles the rows
 * or restores them all; bindDoctor must have stored a doctor before any row is tapped, since the
 * open helpers read doctorData without a null check.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.mvp.model.consult.ConsultDoctorModule;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.prirenia.hospitalmodule.util.ConsultApplyingDialog;
import com.prirenia.hospitalmodule.util.ConsultMessageDialog;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * 医生详情头部信息视图容器
 */
public class DoctorDetailHeaderView extends LinearLayout {

    @BindView(R.id.item_ask_docotr_item_head_image)
    ImageView mHeadImage;

    @BindView(R.id.item_ask_docotr_item_name_text)
    TextView mNameText;

    @BindView(R.id.item_ask_docotr_item_level_text)
    TextView mLevelText;

    @BindView(R.id.item_ask_docotr_item_hospital_text)
    TextView mHospitalText;

    @BindView(R.id.item_ask_docotr_item_depart_text)
    TextView mDepartmentText;

    @BindView(R.id.item_ask_docotr_item_score_Text)
    TextView mScoreText;

    @BindView(R.id.item_ask_docotr_item_concern_text)
    TextView mCountText;

    @BindView(R.id.item_doctor_detail_eault_text)
    TextView mEvaluationText;

    @BindView(R.id.item_doctor_detail_good_text)
    TextView mGoodText;

    @BindView(R.id.item_doctor_detail_message_text)
    TextView mMessageText;


    @BindView(R.id.item_doctor_detail_single_text)
    TextView mSingleText;

    @BindView(R.id.item_doctor_detail_single_value_text)
    TextView mSingleValueText;


    @BindView(R.id.item_doctor_detail_week_text)
    TextView mWeekText;

    @BindView(R.id.item_doctor_detail_week_value_text)
    TextView mWeekValueText;

    @BindView(R.id.item_doctor_detail_month_text)
    TextView mMonthText;

    @BindView(R.id.item_doctor_detail_month_value_text)
    TextView mMonthValueText;


    /**
     * Arrow alpha doubles as the enabled flag: 1.0 lets the row's click through, and 0.5 (set by
     * updateServiceStatus) blocks it.
     */
    @BindView(R.id.item_doctor_detail_single_arrow_image)
    ImageView mSingleArrowImage;

    @BindView(R.id.item_doctor_detail_week_arrow_image)
    ImageView mWeekArrowImage;

    @BindView(R.id.item_doctor_detail_month_arrow_image)
    ImageView mMonthArrowImage;


    /**
     * Visible only when the introduction was cut to 40 characters; showMessageDetailAction checks
     * this before opening the dialog.
     */
    @BindView(R.id.item_doctor_detail_message_arrow_text)
    TextView mMessageDetailText;


    /**
     * Whole row containers; bindDoctor hides each one when the doctor's matching offer flag is 0.
     */
    @BindView(R.id.item_doctor_detail_single_layout)
    View mSingleView;

    @BindView(R.id.item_doctor_detail_week_layout)
    View mWeekView;

    @BindView(R.id.item_doctor_detail_month_layout)
    View mMonthView;


    /**
     * 辅助展示视图
     * 介绍信息对话框和申请中提示对话框
     */
    private ConsultMessageDialog messageDialog;
    private ConsultApplyingDialog applyingDialog;

    // 字体颜色
    private ColorStateList lightGrayColor;
    /**
     * grayColor is the normal label colour; lightGrayColor marks the rows dimmed by
     * updateServiceStatus.
     */
    private ColorStateList grayColor;

    // 服务类型，服务状态
    private String serviceType;
    /**
     * Copied from the service map's "type" and "status" keys; while the status is null every tap
     * on a usable row goes to the purchase page.
     */
    private String serviceStatus;
    /**
     * Last doctor given to bindDoctor; updateServices replaces its service map.
     */
    private ConsultDoctorModule.DoctorData doctorData;

    public DoctorDetailHeaderView(Context context) {
        // Delegates so both constructors inflate the layout, bind the views and create the
        // dialogs.
        this(context, null);
    }

    public DoctorDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 创建内容视图
        View contentView = LayoutInflater.from(context).inflate(R.layout.consult_doctor_detail_header, this);
        // Binding has to follow inflation because the @BindView fields are looked up in the
        // inflated content.
        ButterKnife.bind(this, contentView);
        this.messageDialog = new ConsultMessageDialog(context);
        this.applyingDialog = new ConsultApplyingDialog(context);

        // 初始化颜色配置
        this.lightGrayColor = context.getResources().getColorStateList(R.color.colorLightGray);
        // Both colours are loaded once here and reused by every restyle.
        this.grayColor = context.getResources().getColorStateList(R.color.colorDrakGray);
    }

    /**
     * 单次服务查看
     */
    @OnClick(R.id.item_doctor_detail_single_layout)
    public void singleServiceAction() {
        // 只有在可使用的情况下，才跳转到相应页面
        if (mSingleArrowImage.getAlpha() == 1.0f) {
            // Status dispatch: "0" opens the confirm page, "1" the apply page, "2" shows the
            // applying dialog, and "4" opens chat with buy type 0. Any other value, including
            // null, opens the single-service purchase page.
            if ("1".equals(serviceStatus)) {
                openApplyPage();
            } else if ("0".equals(serviceStatus)) {
                openConfirmPage();
            } else if ("1".equals(serviceStatus)) {
                openApplyPage();
            } else if ("2".equals(serviceStatus)) {
                applyingDialog.showDialog();
            } else if ("4".equals(serviceStatus)) {
                // 打开聊天页面
                openChatPage(0);
            } else {
                // 打开购买服务
                Intent intent = new Intent(getContext(), ConsultServiceActivity.class);
                // The purchase page receives the service kind and the whole doctor object under
                // "object".
                intent.putExtra("type", "service_single");
                intent.putExtra("object", doctorData);
                getContext().startActivity(intent);
            }
        }
    }

    @OnClick(R.id.item_doctor_detail_week_layout)
    public void weekServiceAction() {
        // Same dispatch as the single row, with chat buy type 1 and the weekly purchase kind.
        if (mWeekArrowImage.getAlpha() == 1.0f) {
            if ("0".equals(serviceStatus)) {
                openConfirmPage();
            } else if ("1".equals(serviceStatus)) {
                openApplyPage();
            } else if ("2".equals(serviceStatus)) {
                applyingDialog.showDialog();
            } else if ("4".equals(serviceStatus)) {
                // 打开聊天页面
                openChatPage(1);
            } else {
                // 打开周服务
                Intent intent = new Intent(getContext(), ConsultServiceActivity.class);
                intent.putExtra("type", "service_week");
                intent.putExtra("object", doctorData);
                getContext().startActivity(intent);
            }
        }
    }

    @OnClick(R.id.item_doctor_detail_month_layout)
    public void monthServiceAction() {
        // Same dispatch as the single row, with chat buy type 2 and the monthly purchase kind.
        if (mMonthArrowImage.getAlpha() == 1.0f) {
            if ("0".equals(serviceStatus)) {
                openConfirmPage();
            } else if ("1".equals(serviceStatus)) {
                openApplyPage();
            } else if ("2".equals(serviceStatus)) {
                applyingDialog.showDialog();
            } else if ("4".equals(serviceStatus)) {
                // 打开聊天页面
                openChatPage(2);
            } else {
                // 打开月服务
                Intent intent = new Intent(getContext(), ConsultServiceActivity.class);
                intent.putExtra("type", "service_month");
                intent.putExtra("object", doctorData);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Needs the service map's "id"; with no map nothing happens, and with an empty id it only
     * logs.
     */
    private void openApplyPage() {
        if (doctorData.getIsService() != null) {
            // 需要获取到订单号
            String id = doctorData.getIsService().get("id");
            if (TextUtils.isEmpty(id)) {
                Log.e("App", "\u6ca1\u6709\u8ba2\u5355\u7684id");
            } else {
                Intent intent = new Intent(getContext(), ConsultApplyActivity.class);
                intent.putExtra("id", id);
                getContext().startActivity(intent);
            }
        }
    }


    /**
     * Packs the doctor's profile into the chat intent, with type fixed at "4" and appraise 0;
     * buyType is 0, 1 or 2 for the row tapped. The chat page starts only when the service map
     * exists.
     */
    private void openChatPage(int buyType) {
        Intent chatIntent = new Intent(getContext(), ConsultChatActivity.class);
        chatIntent.putExtra("name", doctorData.getName());
        chatIntent.putExtra("consult_doctor_header", doctorData.getHeadPicUrl());
        chatIntent.putExtra("consult_doctor_level", doctorData.getTitle());
        chatIntent.putExtra("consult_hospital", doctorData.getHospital());
        chatIntent.putExtra("consult_department", doctorData.getDepartment());
        chatIntent.putExtra("consult_skilful", doctorData.getSkilful());
        chatIntent.putExtra("type", "4");
        chatIntent.putExtra("consult_buy_type", buyType);
        chatIntent.putExtra("consult_appraise", 0);
        // Concatenating with an empty string turns the id into text whatever its type.
        chatIntent.putExtra("id", doctorData.getId() + "");
        HashMap<String, String> serviceMap = doctorData.getIsService();
        if (serviceMap == null) {
            Log.e("App", "\u533b\u751f\u5217\u8868\u4e2d\u7684\u72b6\u6001\u4fe1\u606f\u4e0d\u5b8c\u6574");
        } else {
            // Because of the concatenation, a missing key arrives as the text "null" rather than
            // as null.
            chatIntent.putExtra("consult_consult_id", serviceMap.get("id") + ""); // 主键ID
            chatIntent.putExtra("consult_doctor_id", serviceMap.get("d_id") + ""); // 医生ID
            chatIntent.putExtra("consult_doctor_end_time", serviceMap.get("endTime") + ""); //结束时间
            getContext().startActivity(chatIntent);
        }
    }

    /**
     * Forwards the stored order fields to the confirm page; without a service map it does nothing.
     */
    private void openConfirmPage() {
        Intent intent = new Intent(getContext(), ConsultConfirmActivity.class);
        HashMap<String, String> serviceMap = doctorData.getIsService();
        if (serviceMap != null) {
            intent.putExtra("consult_order", serviceMap.get("orderNo"));     //订单编号
            intent.putExtra("consult_content", serviceMap.get("buyContent"));   //订单内容
            intent.putExtra("consult_price", serviceMap.get("orderAmount"));   //订单金额
            intent.putExtra("id", serviceMap.get("id"));
            // Only "0", "1" or "2" pass through; any other type leaves the "type" extra null.
            String consultType = null;  //咨询类型标识
            if ("0".equals(serviceMap.get("type"))) {
                consultType = "0";
            } else if ("1".equals(serviceMap.get("type"))) {
                consultType = "1";
            } else if ("2".equals(serviceMap.get("type"))) {
                consultType = "2";
            }
            intent.putExtra("type", consultType); // 咨询（订单）类型（0单次，1周，2月）
            getContext().startActivity(intent);
        }
    }

    /**
     * 显示医生具体介绍
     */
    @OnClick(2131493108)
    public void showMessageDetailAction() {
        // The detail link shows only for introductions over 40 characters, so shorter ones never
        // open the dialog.
        if (mMessageDetailText.getVisibility() == View.VISIBLE) {
            this.messageDialog.showMessage(doctorData.getIntroduce());
        }
    }

    /**
     * 重新设置服务的展示界面
     */
    public void resetServiceViews() {
        // Restores all three labels to the normal colour and all arrows to full alpha, which
        // re-enables every row. Unlike the empty branch of updateServices, it keeps the status
        // texts and the service fields.
        mSingleText.setTextColor(grayColor);
        mWeekText.setTextColor(grayColor);
        mMonthText.setTextColor(grayColor);

        mSingleArrowImage.setAlpha(1.0f);
        mWeekArrowImage.setAlpha(1.0f);
        mMonthArrowImage.setAlpha(1.0f);
    }

    /**
     * 展示数据
     */
    public void bindDoctor(ConsultDoctorModule.DoctorData doctor) {
        // A null doctor is ignored and leaves the earlier data in place.
        if (doctor != null) {

            // 记录医生数据
            doctorData = doctor;

            // 处理咨询数据
            if (doctorData.getIsEvery() == 0) {
                // Offer flags: 0 hides a row, and any other value shows it.
                mSingleView.setVisibility(GONE);
            } else {
                mSingleView.setVisibility(VISIBLE);
            }

            if (doctorData.getIsWeek() == 0) {
                mWeekView.setVisibility(GONE);
            } else {
                mWeekView.setVisibility(VISIBLE);
            }

            if (doctorData.getIsMonth() == 0) {
                mMonthView.setVisibility(GONE);
            } else {
                mMonthView.setVisibility(VISIBLE);
            }


            // type 0 单次，1 周， 2月
            // status 0 待支付，1 待提交，2 申请中，4 服务中
            if (doctorData.getIsService() != null) {
                // Styling runs only when a service map exists; without one the earlier serviceType
                // and serviceStatus values are kept.
                HashMap<String, String> serviceMap = doctorData.getIsService();
                // 记录服务相关的数据
                serviceType = serviceMap.get("type");
                serviceStatus = serviceMap.get("status");

                // 更新服务的状态
                updateServiceStatus(serviceType, serviceStatus);
            }

            if (!TextUtils.isEmpty(doctor.getHeadPicUrl())) {
                Picasso.with(getContext()).load(doctor.getHeadPicUrl())
                        .transform(new ImageTransform())
                        .into(mHeadImage);
            }
            mNameText.setText(doctor.getName());
            mLevelText.setText(doctor.getTitle());
            mHospitalText.setText(doctor.getHospital());
            mDepartmentText.setText(doctor.getDepartment());
            // An empty score shows the default string resource instead.
            if (TextUtils.isEmpty(doctor.getScore())) {
                mScoreText.setText(getContext().getString(R.string.common_default));
            } else {
                mScoreText.setText(doctor.getScore() + "");
            }

            mCountText.setText(doctor.getCount() + "");

            // An empty introduction shows a fixed placeholder and hides the detail link. One over
            // 40 characters is cut and the link shows: for example, 55 characters become the first
            // 40 plus "...". One of 1 to 40 characters shows in full without the link.
            String introduce = doctor.getIntroduce();
            if (TextUtils.isEmpty(introduce)) {
                mMessageDetailText.setVisibility(GONE);
                introduce = "\u6682\u65e0\u4ecb\u7ecd";
            } else {
                if (introduce.length() > 40) {
                    introduce = introduce.substring(0, 40) + "...";
                    mMessageDetailText.setVisibility(VISIBLE);
                } else {
                    mMessageDetailText.setVisibility(GONE);
                }
            }
            mMessageText.setText(introduce);
            mGoodText.setText(doctor.getSkilful());
        }
    }

    /**
     * Ignored until bindDoctor has stored a doctor. A non-empty map restyles the rows; a null or
     * empty map undoes every change updateServiceStatus can make and clears type and status, so
     * taps go to the purchase pages.
     */
    public void updateServices(HashMap<String, String> serviceMap) {
        if (doctorData != null) {
            // This branch doesn't reset the other rows first, so dimming left by an earlier type
            // stays until resetServiceViews or an empty map restores it.
            if ((serviceMap != null) && (serviceMap.size() != 0)) {
                // 记录当前的数据
                serviceType = serviceMap.get("type");
                serviceStatus = serviceMap.get("status");

                // 更新服务的状态
                updateServiceStatus(serviceType, serviceStatus);
            } else {
                mSingleText.setTextColor(grayColor);
                mWeekText.setTextColor(grayColor);
                mMonthText.setTextColor(grayColor);

                mSingleValueText.setVisibility(GONE);
                mWeekValueText.setVisibility(GONE);
                mMonthValueText.setVisibility(GONE);

                mSingleArrowImage.setAlpha(1.0f);
                mWeekArrowImage.setAlpha(1.0f);
                mMonthArrowImage.setAlpha(1.0f);

                this.serviceType = null;
                this.serviceStatus = null;
            }

            // 保存到医生数据中
            doctorData.setIsService(serviceMap);
        }
    }

    /**
     * 更新服务的状态
     */
    private void updateServiceStatus(String type, String status) {
        // Nothing changes unless type and status are both non-empty and the status maps to a
        // label. For type "0", the week and month labels turn light gray, their arrows drop to 0.5
        // (which blocks their clicks), and the single row shows the status label. Types "1" and
        // "2" do the same for the week and month rows; any other type changes nothing.
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(status)) {
            String statusText = statusText(status);
            if (!TextUtils.isEmpty(statusText)) {
                if ("0".equals(type)) {
                    mWeekText.setTextColor(lightGrayColor);
                    mMonthText.setTextColor(lightGrayColor);

                    mWeekArrowImage.setAlpha(0.5f);
                    mMonthArrowImage.setAlpha(0.5f);

                    mSingleValueText.setText(statusText);
                    mSingleValueText.setVisibility(VISIBLE);
                } else if ("1".equals(type)) {
                    mSingleText.setTextColor(lightGrayColor);
                    mMonthText.setTextColor(lightGrayColor);

                    mSingleArrowImage.setAlpha(0.5f);
                    mMonthArrowImage.setAlpha(0.5f);

                    mWeekValueText.setText(statusText);
                    mWeekValueText.setVisibility(VISIBLE);
                } else if ("2".equals(type)) {
                    mSingleText.setTextColor(lightGrayColor);
                    mWeekText.setTextColor(lightGrayColor);

                    mSingleArrowImage.setAlpha(0.5f);
                    mWeekArrowImage.setAlpha(0.5f);

                    mMonthValueText.setText(statusText);
                    mMonthValueText.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * 状态文字显示
     */
    private String statusText(String status) {
        // Maps statuses "0", "1", "2" and "4" to display labels. Any other value, for example "3",
        // returns null, which makes updateServiceStatus skip styling.
        String statusStr = null;
        if ("1".equals(status)) {
            statusStr = "\u5f85\u63d0\u4ea4";
        } else if ("2".equals(status)) {
            statusStr = "\u7533\u8bf7\u4e2d";
        } else if ("4".equals(status)) {
            statusStr = "\u670d\u52a1\u4e2d";
        } else if ("0".equals(status)) {
            statusStr = "\u5f85\u652f\u4ed8";
        }
        return statusStr;
    }

    /**
     * 设置评价的数量
     */
    public void setEvaluationCount(String count) {
        // The count string goes into a fixed label as given, without parsing; a null count shows
        // as "null".
        mEvaluationText.setText("\u8bc4\u4ef7\uff08" + count + "\uff09");
    }
}
