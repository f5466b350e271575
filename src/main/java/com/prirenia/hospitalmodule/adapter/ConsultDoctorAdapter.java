/*
 * Fills each row of the consultation list with the doctor's profile, the service period and a
 * status section. Both bind and onClick branch on the numeric order status turned into a string.
 * bind stores the item in currentData, and the click handler later reads that field to choose a
 * screen or a toast. For status 4 the row checks the instant-messaging SDK's one-to-one
 * conversation with the doctor for unread messages. The three color lists are loaded once in the
 * constructor and shared by every row.
 */
package com.prirenia.hospitalmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.mvp.model.consult.ConsultMyDoctorModule;
import com.prirenia.basictools.utils.DateUtils;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.prirenia.hospitalmodule.activity.consult.ConsultApplyActivity;
import com.prirenia.hospitalmodule.activity.consult.ConsultChatActivity;
import com.prirenia.hospitalmodule.activity.consult.ConsultConfirmActivity;
import com.prirenia.hospitalmodule.activity.consult.ConsultEvaluationActivity;
import com.squareup.picasso.Picasso;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;

import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

/**
 * 远程会诊-我的会诊界面医生选择Adapter
 */
public class ConsultDoctorAdapter extends BaseRecyclerAdapter<ConsultMyDoctorModule.ConsultMyDoctorData> {
    private Context context;
    private ColorStateList grayColorList;
    private ColorStateList primaryColorList;
    private ColorStateList greenColorList;

    public ConsultDoctorAdapter(Context context, List<ConsultMyDoctorModule.ConsultMyDoctorData> data) {
        super(R.layout.consult_doctor_item, data);
        this.context = context;
        // These state-label colors are read from resources once here rather than on every bind.
        grayColorList = context.getResources().getColorStateList(R.color.colorDrakGray);
        primaryColorList = context.getResources().getColorStateList(R.color.colorPrimary);
        greenColorList = context.getResources().getColorStateList(R.color.colorGreen);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_doctor_item, parent, false);
        return new ConsultDoctorViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ConsultMyDoctorModule.ConsultMyDoctorData data) {
        // The cast holds because createHolder is the only source of rows and returns a
        // ConsultDoctorViewHolder.
        ConsultDoctorViewHolder viewHolder = (ConsultDoctorViewHolder) holder;
        viewHolder.bind(data);
    }

    public class ConsultDoctorViewHolder extends BaseViewHolder implements View.OnClickListener {
        private ImageView headerImage;
        private TextView nameText;
        private TextView levelText;
        private TextView hospitalText;
        private TextView departmentText;
        private TextView skillText;
        private TextView timeText;
        private TextView stateText;
        private TextView judgeText;
        private View bottomLayout;
        private ImageView pointImage;
        private ConsultMyDoctorModule.ConsultMyDoctorData currentData;

        public ConsultDoctorViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            headerImage = itemView.findViewById(R.id.consult_doctor_item_header);
            nameText = itemView.findViewById(R.id.consult_doctor_item_text_name);
            levelText = itemView.findViewById(R.id.consult_doctor_item_text_level);
            hospitalText = itemView.findViewById(R.id.consult_doctor_item_text_hospital);
            departmentText = itemView.findViewById(R.id.consult_doctor_item_text_department);
            skillText = itemView.findViewById(R.id.consult_doctor_item_text_skiful);
            timeText = itemView.findViewById(R.id.consult_doctor_item_text_time);
            stateText = itemView.findViewById(R.id.consult_doctor_item_text_state);
            judgeText = itemView.findViewById(R.id.consult_doctor_item_text_judge);
            bottomLayout = itemView.findViewById(R.id.consult_doctor_item_layout_bottom);
            pointImage = itemView.findViewById(R.id.consult_doctor_item_image_point);
        }

        public void bind(ConsultMyDoctorModule.ConsultMyDoctorData data) {
            // currentData is kept so that onClick acts on the item most recently bound to this
            // row.
            currentData = data;
            // A null or empty head picture URL clears the picture a recycled row still shows or
            // is still loading.
            if (!TextUtils.isEmpty(data.getD_headPic())) {
                Picasso.with(context).load(data.getD_headPic()).transform(new ImageTransform()).into(headerImage);
            } else {
                Picasso.with(context).cancelRequest(headerImage);
                headerImage.setImageDrawable(null);
            }
            nameText.setText(data.getD_name());
            levelText.setText(data.getD_title());
            hospitalText.setText(data.getD_hospital());
            departmentText.setText(data.getD_department());
            // A null or empty skill field shows a fixed placeholder text instead of a blank.
            if (TextUtils.isEmpty(data.getD_skilful())) {
                skillText.setText("暂无擅长");
            } else {
                skillText.setText(data.getD_skilful());
            }
            // Buy type 0 is a single service. Any other value shows a start-to-end range made with
            // DateUtils.formatDate. Statuses 3 and 0 may overwrite this text later in bind.
            int consultType = data.getBuyType();
            if (consultType == 0) {
                timeText.setText("单次服务");
            } else {
                timeText.setText("服务时间：" + DateUtils.formatDate(data.getStartTime()) + "至" + DateUtils.formatDate(data.getEndTime()));
            }

            // Concatenating with "" gives the status as a string, so each branch compares it with
            // a string literal.
            final String status = "" + data.getStatus();
            // Status 4 is in service, 3 invalid, 2 applying, 1 waiting for submission, 6 completed
            // and 0 waiting for payment. Only status 4 shows the unread dot.
            pointImage.setVisibility(View.GONE);
            if ("4".equals(status)) {
                stateText.setText("服务中");
                stateText.setTextColor(grayColorList);
                judgeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                // The conversation is looked up by the doctor id as a one-to-one chat. Any unread
                // count above zero shows the dot.
                TIMConversation conversation = TIMManager.getInstance().getConversation(
                        TIMConversationType.C2C, data.getD_id());
                if (conversation.getUnreadMessageNum() > 0) {
                    pointImage.setVisibility(View.VISIBLE);
                } else {
                    pointImage.setVisibility(View.GONE);
                }
            } else if ("3".equals(status)) {
                stateText.setText("失效");
                stateText.setTextColor(primaryColorList);
                // An invalid order with a zero amount has nothing to refund, so the note and the
                // bottom bar are both hidden.
                if (currentData.getOrderAmount() == 0) {
                    judgeText.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    judgeText.setVisibility(View.VISIBLE);
                    // For a paid invalid order, the service period gives way to the package name:
                    // 0 single, 1 weekly, 2 monthly. Other buy types keep the date range set
                    // earlier.
                    if (consultType == 0) {
                        timeText.setText("单次服务");
                    } else if (consultType == 1) {
                        timeText.setText("包周");
                    } else if (consultType == 2) {
                        timeText.setText("包月");
                    }
                    // isRefund 1 shows refund completed and 0 shows refund in progress. Any other
                    // value hides the note.
                    if (currentData.getIsRefund() == 1) {
                        judgeText.setText("退款完成");
                    } else if (currentData.getIsRefund() == 0) {
                        judgeText.setText("退款中");
                    } else {
                        judgeText.setVisibility(View.GONE);
                    }
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            } else if ("2".equals(status)) {
                stateText.setText("申请中");
                stateText.setTextColor(greenColorList);
                judgeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if ("1".equals(status)) {
                stateText.setText("待提交");
                stateText.setTextColor(greenColorList);
                judgeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if ("6".equals(status) && data.getIsAppraise() == 1) {
                stateText.setText("已完成");
                stateText.setTextColor(grayColorList);
                judgeText.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                judgeText.setText("已评价");
            } else if ("6".equals(status) && data.getIsAppraise() == 0) {
                stateText.setText("已完成");
                stateText.setTextColor(grayColorList);
                judgeText.setVisibility(View.VISIBLE);
                judgeText.setText("未评价");
                bottomLayout.setVisibility(View.VISIBLE);
            } else if ("0".equals(status)) {
                stateText.setText("待支付");
                stateText.setTextColor(primaryColorList);
                judgeText.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                // For unpaid orders the period text is replaced by a notice that the order is
                // valid only that day.
                timeText.setText("订单当天有效（逾期未支付，订单将自动取消）");
            } else {
                // This is any status not matched above, for example 5 or status 6 with isAppraise
                // 2. It only blanks the state text and hides the note.
                judgeText.setVisibility(View.GONE);
                stateText.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks branch on the same string form of the status that bind uses.
            final String status = "" + currentData.getStatus();
            if (!TextUtils.isEmpty(status)) {
                if ("2".equals(status)) {
                    Toast.makeText(context, "申请已提交，请耐心等待", Toast.LENGTH_SHORT).show();
                } else if ("3".equals(status)) {
                    // The refund toast appears only while a refund is in progress on a nonzero
                    // amount. Other invalid orders ignore the tap.
                    if (currentData.getIsRefund() == 0 && currentData.getOrderAmount() != 0) {
                        Toast.makeText(context, "申请终止，7个工作日内退款", Toast.LENGTH_SHORT).show();
                    }
                } else if ("4".equals(status)) {
                    openChat(currentData);
                } else if ("6".equals(status) && currentData.getIsAppraise() == 0) {
                    openEvaluation(currentData);
                } else if ("6".equals(status)) {
                    if (currentData.isAppr_isModify()) {
                        openEvaluation(currentData);
                    } else {
                        openChat(currentData);
                    }
                } else if ("1".equals(status)) {
                    // An order waiting for submission reopens the application screen with its id
                    // as a string.
                    Intent intent = new Intent(context, ConsultApplyActivity.class);
                    intent.putExtra("id", "" + currentData.getId());
                    context.startActivity(intent);
                } else if ("0".equals(status)) {
                    // An unpaid order goes to the confirmation screen with its order number,
                    // content, amount and buy type. Numbers are sent as strings.
                    Intent intent = new Intent(context, ConsultConfirmActivity.class);
                    intent.putExtra("id", "" + currentData.getId());
                    intent.putExtra("consult_order", currentData.getOrderNo());
                    intent.putExtra("consult_content", currentData.getBuyContent());
                    intent.putExtra("consult_price", "" + currentData.getOrderAmount());
                    intent.putExtra("type", "" + currentData.getBuyType());
                    context.startActivity(intent);
                }
            }
        }
    }

    private void openChat(ConsultMyDoctorModule.ConsultMyDoctorData data) {
        // The consultation id is sent twice, under "consult_consult_id" and "id". "type" carries
        // the order status as a string, and buy type and appraise flag keep their own types.
        Intent intent = new Intent(context, ConsultChatActivity.class);
        intent.putExtra("name", data.getD_name());
        intent.putExtra("consult_doctor_header", data.getD_headPic());
        intent.putExtra("consult_doctor_level", data.getD_title());
        intent.putExtra("consult_hospital", data.getD_hospital());
        intent.putExtra("consult_department", data.getD_department());
        intent.putExtra("consult_skilful", data.getD_skilful());
        intent.putExtra("consult_consult_id", "" + data.getId());
        intent.putExtra("consult_doctor_id", "" + data.getD_id());
        intent.putExtra("type", "" + data.getStatus());
        intent.putExtra("consult_buy_type", data.getBuyType());
        intent.putExtra("consult_appraise", data.getIsAppraise());
        intent.putExtra("consult_doctor_end_time", data.getEndTime());
        intent.putExtra("id", "" + data.getId());
        context.startActivity(intent);
    }

    /**
     * 跳转评价页面
     */
    private void openEvaluation(ConsultMyDoctorModule.ConsultMyDoctorData data) {
        // Here "id" carries the evaluation id from getAppr_id, and the consultation id goes under
        // "consult_consult_id". The current score and text are passed so the evaluation can be
        // shown or edited.
        Intent intent = new Intent(context, ConsultEvaluationActivity.class);
        intent.putExtra("id", data.getAppr_id());
        intent.putExtra("name", data.getD_name());
        intent.putExtra("consult_doctor_header", data.getD_headPic());
        intent.putExtra("consult_doctor_level", data.getD_title());
        intent.putExtra("consult_hospital", data.getD_hospital());
        intent.putExtra("consult_department", data.getD_department());
        intent.putExtra("consult_skilful", data.getD_skilful());
        intent.putExtra("consult_consult_id", "" + data.getId());
        intent.putExtra("consult_doctor_id", "" + data.getD_id());
        intent.putExtra("consult_evaluation_star", data.getAppr_score());
        intent.putExtra("consult_evaluation_content", data.getAppr_content());
        context.startActivity(intent);
    }
}
