/*
 * Draws one day cell of a period calendar and opens a settings popup when the cell is tapped. The
 * constructor inflates the cell layout once and sizes it from dateHeight. setDay then restyles the
 * same views for each PeriodDay, choosing between a menstruation band, a disabled look and a
 * danger or safe colour. onClick reads the day stored by setDay and refuses future dates. It then
 * places a lazily built PeriodSettingsPopup under the card, kept within parentWidth, and the
 * popup's two items forward the stored day to the DayClickListener.
 */
package com.ralbedor.fuyou.period;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbedor.fuyou.R;
import com.prirenia.basictools.utils.DateUtils;

public class PeriodDateCard extends FrameLayout implements View.OnClickListener {
    private PeriodDay dayData;
    private View cardView;
    private View leftHalf;
    private View rightHalf;
    private View dateLayout;
    private TextView dateText;
    private TextView todayText;
    private DayClickListener listener;
    private PeriodSettingsPopup settingsPopup;
    /**
     * Drawable and colour resource ids per day type. The safe and danger backgrounds are the same
     * drawable, so only the text colour tells those two states apart.
     */
    private int menstruationBg = R.drawable.period_item_date_bg_calculate;
    private int menstruationColor = R.color.period_card_text_state_menstruation;
    private int safeBg = R.drawable.period_item_date_bg;
    private int safeColor = R.color.period_card_text_state_safe;
    private int dangerBg = R.drawable.period_item_date_bg;
    private int dangerColor = R.color.period_card_text_state_dangerous;
    private int parentWidth;

    public PeriodDateCard(Context context, int dateHeight, int parentWidth, DayClickListener listener) {
        super(context);
        this.parentWidth = parentWidth;
        this.listener = listener;
        initView(dateHeight);
    }

    /**
     * Inflating with a null root drops the layout root's own parameters, which is why FrameLayout
     * parameters are set on cardView by hand before it is added. The casts require the container
     * and the date box to sit directly in a RelativeLayout. The date box becomes a dateHeight
     * square, e.g. 48 by 48, while the container spans the full width at the same height.
     */
    private void initView(int dateHeight) {
        cardView = LayoutInflater.from(getContext()).inflate(R.layout.period_item_date_card, null);
        View containerLayout = cardView.findViewById(R.id.period_item_date_card_layout_container);
        leftHalf = cardView.findViewById(R.id.period_item_date_card_layout_left);
        rightHalf = cardView.findViewById(R.id.period_item_date_card_layout_right);
        dateLayout = cardView.findViewById(R.id.period_item_date_card_layout_date);
        dateText = cardView.findViewById(R.id.period_item_date_card_text_date);
        todayText = cardView.findViewById(R.id.period_item_date_card_text_today);
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) containerLayout.getLayoutParams();
        containerParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        containerParams.height = dateHeight;
        containerLayout.setLayoutParams(containerParams);
        RelativeLayout.LayoutParams dateLayoutParams = (RelativeLayout.LayoutParams) dateLayout.getLayoutParams();
        dateLayoutParams.width = dateHeight;
        dateLayoutParams.height = dateHeight;
        dateLayout.setLayoutParams(dateLayoutParams);
        cardView.setBackgroundResource(R.color.period_item_date_card_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cardView.setLayoutParams(layoutParams);
        addView(cardView);
        cardView.setOnClickListener(this);
    }

    /**
     * 按照类型绘制日期卡片
     *
     * @param hidden 为 true 时隐藏卡片
     */
    public void setDay(PeriodDay day, boolean hidden) {
        // A null day returns before anything is stored, so the card keeps showing and reporting
        // its previous day.
        if (day == null) {
            return;
        }
        dayData = day;
        if (hidden)
            setVisibility(View.GONE);
        else
            setVisibility(View.VISIBLE);
        // Only the menstruation path repaints the halves, so both are reset to transparent on
        // every call. Without this, a card reused for a safe or danger day would keep the band
        // from its previous day.
        leftHalf.setBackgroundResource(R.color.period_translate);
        rightHalf.setBackgroundResource(R.color.period_translate);
        // Appending "" turns the number into text; passing the bare int to setText would make it
        // look up a string resource id.
        dateText.setText(day.day + "");
        setTodayVisible(day.isToday, day.type);
        // Menstruation and calculated days take the band style even when enabled is false; the
        // disabled look applies only to the other types.
        if (day.type == PeriodType.TYPE_MENSTRUATION || day.type == PeriodType.TYPE_CALCULATE) {
            setMenstruation(day.menstruationIndex);
        } else {
            if (!day.enabled) {
                dateLayout.setBackgroundResource(R.drawable.period_item_date_bg_disable);
                dateText.setTextColor(getResources().getColor(R.color.period_item_date_card_text));
            } else {
                setType(day.type);
            }
        }
    }

    /**
     * 绘制月经期样式
     *
     * @param flag 1 左侧透明，2 右侧透明
     */
    private void setMenstruation(int flag) {
        // Both halves are painted first and then at most one is cleared. Flag 1 or 2 therefore
        // gives a band that stops at this card, while any other value joins the neighbours on both
        // sides.
        dateLayout.setBackgroundResource(menstruationBg);
        dateText.setTextColor(getResources().getColor(menstruationColor));
        todayText.setTextColor(getResources().getColor(menstruationColor));
        leftHalf.setBackgroundResource(R.color.period_card_bg_state_menstruation);
        rightHalf.setBackgroundResource(R.color.period_card_bg_state_menstruation);
        if (flag == 1) {
            leftHalf.setBackgroundResource(R.color.period_translate);
        } else if (flag == 2) {
            rightHalf.setBackgroundResource(R.color.period_translate);
        }
    }

    /**
     * 点击卡片，弹出设置框
     */
    @Override
    public void onClick(View v) {
        // 卡片日期转换为字符串
        if (dayData != null) {
            // Month and day are joined without zero padding, e.g. year 2020, month 3, day 5 gives
            // "2020-3-5", which is then checked against the "yyyy-MM-dd" pattern.
            String day = dayData.year + "-" + dayData.month + "-" + dayData.day;
            try {
                // 未来日期不能记录
                if (!DateUtils.isNotFuture(day, "yyyy-MM-dd")) {
                    Toast.makeText(getContext(), "未来不能记录呢宝贝", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                // If the check throws, the trace is printed and the popup still opens, so a date
                // that cannot be checked is treated as not in the future.
                e.printStackTrace();
            }
            // The popup is built on the first tap and reused. Its callbacks read the dayData field
            // when an item is clicked, so they report whatever day setDay last stored, not the day
            // of the first tap.
            if (settingsPopup == null) {
                settingsPopup = new PeriodSettingsPopup(getContext(), new PeriodSettingsPopup.Listener() {
                    @Override
                    public void onFirstItemClick() {
                        if (listener != null) {
                            listener.onFirstItemClick(dayData);
                        }
                    }

                    @Override
                    public void onSecondItemClick() {
                        if (listener != null) {
                            listener.onSecondItemClick(dayData);
                        }
                    }
                });
            }
            int[] location = new int[2];//location[0]表示x，location[1]表示y
            cardView.getLocationInWindow(location);
            //根据popup宽度作相对移动
            int popupWidth = (int) getResources().getDimension(R.dimen.period_settings_width);
            int arrowWidth = (int) getResources().getDimension(R.dimen.period_settings_top_width);
            // x is the card's horizontal centre in window coordinates, the point the popup arrow
            // aims at; every branch below raises the popup 20 pixels.
            int x = location[0] + getWidth() / 2;
            Log.i("kapian", "位置: " + location[0] + ";" + getWidth() + ";");
            //当横向位置小于popup一半弹框宽度，设置x偏移量
            if (x < popupWidth / 2) {
                settingsPopup.setArrowOffset(x - arrowWidth / 2);
                settingsPopup.showAsDropDown(cardView, -location[0], -20);
                //当弹框右侧超出父宽度，设置x偏移量
            } else if (x + popupWidth / 2 > parentWidth) {
                settingsPopup.setArrowOffset(x - (parentWidth - popupWidth + arrowWidth / 2));
                settingsPopup.showAsDropDown(cardView, 0, -20);
            } else {
                // Otherwise the popup is centred under the card: for a 60 wide card and a 300 wide
                // popup it is shifted left by 120, and the arrow sits at 140, its middle.
                settingsPopup.setArrowOffset((popupWidth - arrowWidth) / 2);
                settingsPopup.showAsDropDown(cardView, -(popupWidth - getWidth()) / 2, -20);
            }
        }
    }

    public void onClick(boolean isEnable) {
    }

    /**
     * 超出当前月
     */
    private void setToMonth(boolean isInMonth) {
        if (!isInMonth) {
            dateLayout.setBackgroundResource(R.drawable.period_item_date_bg_disable);
        }
    }

    /**
     * 设置今天文字展示
     */
    private void setTodayVisible(boolean isToday, PeriodType type) {
        // INVISIBLE rather than GONE keeps the label's space, so the date text stays in place
        // whether or not the day is today.
        if (isToday) {
            todayText.setVisibility(View.VISIBLE);
        } else {
            todayText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 经期起始点设置
     */
    private void setStart(int isStart) {
        if (isStart == 1) {
            leftHalf.setBackgroundResource(R.color.period_translate);
        } else if (isStart == 2) {
            rightHalf.setBackgroundResource(R.color.period_translate);
        }
    }

    /**
     * setDay calls this only for enabled days that are neither menstruation nor calculated. The
     * danger and safe branches change just the date box and text colours, leaving the halves
     * transparent as setDay set them.
     */
    private void setType(PeriodType type) {
        // 月经期
        if (type == PeriodType.TYPE_MENSTRUATION || type == PeriodType.TYPE_CALCULATE) {
            dateLayout.setBackgroundResource(menstruationBg);
            dateText.setTextColor(getResources().getColor(menstruationColor));
            todayText.setTextColor(getResources().getColor(menstruationColor));
            leftHalf.setBackgroundResource(R.color.period_card_bg_state_menstruation);
            rightHalf.setBackgroundResource(R.color.period_card_bg_state_menstruation);
            // 危险期
        } else if (type == PeriodType.TYPE_DANGEROUS) {
            dateLayout.setBackgroundResource(dangerBg);
            dateText.setTextColor(getResources().getColor(dangerColor));
            todayText.setTextColor(getResources().getColor(dangerColor));

            // 安全期
        } else if (type == PeriodType.TYPE_SAFE) {
            dateLayout.setBackgroundResource(safeBg);
            dateText.setTextColor(getResources().getColor(safeColor));
            todayText.setTextColor(getResources().getColor(safeColor));

        }
    }
}
