/*
 * Turns each answer-document item into one list row whose title line joins a colored MM/dd date, a
 * colored replied or unreplied label and the item title. The adapter only hands rows to
 * AnswerDocViewHolder, which does all the binding. Rows with no reply show the edit button, which
 * opens EditQuestionDocActivity with the item's fields. Rows with a reply show the reply text
 * instead.
 */
package com.prirenia.hospitalmodule.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.mvp.model.hospital.AnswerDocData;
import com.prirenia.basictools.view.ColorBackgroundSpan;
import com.prirenia.hospitalmodule.activity.qa.EditQuestionDocActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import ldy.com.baserecyclerview.BaseRecyclerAdapter;
import ldy.com.baserecyclerview.BaseViewHolder;

public class AnswerDocAdapter extends BaseRecyclerAdapter<AnswerDocData> {

    List<AnswerDocData> answers;

    public AnswerDocAdapter(Context context, List<AnswerDocData> data) {
        super(R.layout.item_my_qa, data);
        this.answers = data;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, AnswerDocData data) {
        // The cast holds because createHolder below is the only place rows are created, and it
        // returns an AnswerDocViewHolder each time.
        AnswerDocViewHolder viewHolder = (AnswerDocViewHolder) holder;
        viewHolder.bind(data);
    }

    @Override
    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_qa, parent, false);
        return new AnswerDocViewHolder(view);
    }

    public class AnswerDocViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView titleText;
        private TextView contentText;
        private AnswerDocData currentData = null;
        private TextView replyText;
        private Button editButton;

        public AnswerDocViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            titleText = itemView.findViewById(R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);
            replyText = itemView.findViewById(R.id.tv_reply);
            editButton=itemView.findViewById(R.id.btn_edit);

        }

        /**
         * A null item is skipped entirely, so the row keeps whatever it showed for its previous
         * item.
         */
        public void bind(final AnswerDocData data) {
            if (data != null) {
                // The listener is set again on every bind so that a recycled row's button edits
                // the item now shown in it. It passes id, type, title and content as extras under
                // the keys the editor reads.
                editButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AnswerDocAdapter.this.mContext, EditQuestionDocActivity.class);
                        intent.putExtra("id", data.getId());
                        intent.putExtra("qatype", data.getType());
                        intent.putExtra("title", data.getTitle());
                        intent.putExtra("content", data.getContent());
                        AnswerDocAdapter.this.mContext.startActivity(intent);
                    }
                });
                currentData = data;
                SpannableString spannableString = null;
                // The creation time is read as yyyy-MM-dd and shown as MM/dd, which is always five
                // characters. The label offsets below depend on that length.
                SimpleDateFormat createTimeFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");
                String dateString = "";
                try {
                    dateString = dayFormat.format(createTimeFormat.parse(currentData.getCreateTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // A null or empty reply counts as unanswered. That row hides the reply view, shows
                // the edit button and gets the blue label.
                if (TextUtils.isEmpty(currentData.getReply())) {
                    replyText.setVisibility(View.GONE);
                    editButton.setVisibility(View.VISIBLE);
                    spannableString = new SpannableString(dateString +
                            "未回复" + currentData.getTitle());
                    // The three-character label follows the date. With a five-character date such
                    // as MM/dd, the span covers indices 5 to 8.
                    spannableString.setSpan(new ColorBackgroundSpan(Color.parseColor("#66CCFF"), Color.parseColor("#FFFFFF")), dateString.length(), dateString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    replyText.setVisibility(View.VISIBLE);
                    editButton.setVisibility(View.GONE);
                    spannableString = new SpannableString(dateString +
                            "已回复" + currentData.getTitle());
                    spannableString.setSpan(new ColorBackgroundSpan(Color.parseColor("#FF4473"), Color.parseColor("#FFFFFF")), dateString.length(), dateString.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The date part, indices 0 to dateString.length(), always gets the same pair of
                // colors as the replied label.
                spannableString.setSpan(new ColorBackgroundSpan(Color.parseColor("#FF4473"), Color.parseColor("#FFFFFF")), 0, dateString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                titleText.setText(spannableString);
                contentText.setText(currentData.getContent());
                replyText.setText(currentData.getReply());
                // An empty content string hides the content view, so rows without content do not
                // leave a blank line.
                if (TextUtils.isEmpty(currentData.getContent())) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
