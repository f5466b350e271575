/*
 * Builds a home header that shows a baby's age, a day count to the next milestone month, a round
 * photo and a series of day labels that can be paged. refreshAge reads the baby's id and birth
 * date from UserSession, asks HomeTopAfPresenter for the day data and fills in the age and
 * countdown texts. showTopAfData, appendTopAfData and showMessage implement HomeTopAfMvpView, and
 * the presenter gets this view in the constructor. showNext and showPrevious move currentIndex
 * through dataList and send each item's day count to the MessageListener. When showNext passes the
 * last item, it asks the presenter for more.
 */
package com.ralbedor.fuyou.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.App;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.contract.MessageListener;
import com.ralbedor.fuyou.activity.home.BabyGrowActivity;
import com.ralbedor.fuyou.presenter.HomeTopAfPresenter;
import com.prirenia.basictools.manager.UserSession;
import com.prirenia.basictools.mvp.view.HomeTopAfMvpView;
import com.prirenia.basictools.mvp.model.HomeTopAfModule;
import com.prirenia.basictools.mvp.model.UserInfo;
import com.prirenia.basictools.utils.DateUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class HomeTopAfView extends LinearLayout implements HomeTopAfMvpView {

    @BindView(R.id.home_topview_after_image)
    ImageView mIconImage;
    @BindView(R.id.home_service_bind_text_age)
    TextView mAgeText;
    @BindView(R.id.tv_hometop_vaccine)
    TextView mVaccineText;
    /**
     * Receives each day label from showDays. It must be set before any data is shown, because
     * showDays calls it without a null check.
     */
    private MessageListener homeToTopListener;
    /**
     * The day items being paged. It stays null until showTopAfData gets a non-empty list, and
     * appendTopAfData later extends it.
     */
    private List<HomeTopAfModule.HomeTopAfData> dataList;
    /**
     * Index into dataList of the item last reported. showNext, showPrevious and appendTopAfData
     * keep it between 0 and size - 1.
     */
    private int currentIndex = 0;

    private HomeTopAfPresenter presenter;

    /**
     * -1 here, and null in birthDate, mean refreshAge has not run yet, and refreshIfBabyChanged
     * treats that as a reason to refresh.
     */
    private int babyId = -1;
    private String birthDate =null;
    /**
     * Ascending month ages that refreshAge checks in order. The first one above the current age
     * becomes the countdown target.
     */
    int[] milestoneMonths = new int[]{1, 2, 3, 4, 5, 6, 8, 12, 18, 24, 36, 48, 72};
    /**
     * Inflates home_topview_after into this layout, binds the annotated widgets, and creates the
     * presenter with this view as its target.
     */
    public HomeTopAfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.home_topview_after, this);
        ButterKnife.bind(this, view);
        presenter = new HomeTopAfPresenter(this);
    }

    /**
     * Reloads the baby from the session and stores its id and birth date for refreshIfBabyChanged.
     * It then asks the presenter for the day data and shows the age and the countdown.
     */
    public void refreshAge() {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        UserSession userSession = UserSession.getInstance(getContext());
        UserInfo userInfo = userSession.getUserInfo();
        babyId = userInfo.getId();
        birthDate = userInfo.getbBrith();

        presenter.loadTopAfData(getContext());
        mAgeText.setText(DateUtils.getAgeText(birthDate));

        try {
            Calendar calendar = Calendar.getInstance();
            Calendar today = Calendar.getInstance();
            // A missing or badly formatted birth date makes parse throw, and the catch then shows
            // "--".
            calendar.setTime(sdf.parse(birthDate));
            // bMonth stays 0 when ymd is null or no milestone is above the age, and then the
            // countdown text is left as it was. bDay adds one day to the target.
            int bMonth = 0;
            int bDay = 1;
            int[] ymd = DateUtils.getMonthAge(birthDate);
            // first milestone month greater than the current age
            if (ymd != null) for (int milestoneMonth : milestoneMonths) {
                if (ymd[0] < milestoneMonth) {
                    bMonth = milestoneMonth;
                    break;
                }
            }

            // Example: born 2020-01-10 with ymd[0] of 7, milestone 8 is chosen, so the target is
            // 2020-09-10 plus one day, which is 2020-09-11.
            calendar.add(Calendar.MONTH, bMonth);
            calendar.add(Calendar.DATE, bDay);
            long now = today.getTime().getTime();
            long target = calendar.getTime().getTime();
            // Whole days from now to the target, with the fraction dropped by integer division. A
            // target already passed gives zero or a negative count.
            long days = (target - now) / (24 * 60 * 60 * 1000);
            System.out.println(days);
            if (bMonth != 0)
                mVaccineText.setText(days + "");
        } catch (Exception e) {
            e.printStackTrace();
            mVaccineText.setText("--");
        }
    }
    /**
     * Re-runs refreshAge only when nothing has loaded yet, or when the session's baby id or birth
     * date differs from the ones last shown.
     */
    public void refreshIfBabyChanged(){
        UserSession userSession = UserSession.getInstance(getContext());
        UserInfo userInfo = userSession.getUserInfo();
        if(babyId==-1 || TextUtils.isEmpty(birthDate) || babyId!=userInfo.getId() || !birthDate.equals(userInfo.getbBrith())){
            refreshAge();
        }
    }

    /**
     * Moves one item forward. Past the last item it stays on the last one and asks the presenter
     * for details keyed by that item's day count. Example: with 3 items at index 2, the step to 3
     * is clamped back to 2; if 3 items are then appended, appendTopAfData moves the index to 3,
     * the first new item. Does nothing while dataList is null.
     */
    public void showNext(){
        if(dataList != null){
            currentIndex++;
            if(currentIndex >= dataList.size()){
                currentIndex = dataList.size() - 1;
                presenter.loadTopAfDetail(dataList.get(currentIndex).getDays(),getContext());
            }else {
                showDays(dataList.get(currentIndex));
            }
        }

    }

    /**
     * Moves one item back. At index 0 it stays there and reports nothing.
     */
    public void showPrevious(){
        currentIndex--;
        if(currentIndex < 0){
            currentIndex = 0;
        }else {
            showDays(dataList.get(currentIndex));
        }
    }

    public void setOnHomeHeaderToTopListener(MessageListener listener) {
        this.homeToTopListener = listener;
    }

    @OnClick(R.id.home_topview_after_image)
    public void babyRecordAction() {
        if (App.getInstance().checkLogin(getContext())) {
            Intent intent = new Intent(getContext(), BabyGrowActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Sends the item's day count followed by 天 to the listener, so 120 becomes "120天".
     */
    private void showDays(HomeTopAfModule.HomeTopAfData data) {
        homeToTopListener.onMessage(data.getDays() + "天");
    }

    /**
     * Accepts the new list only when it is non-empty, and restarts at index 0. An empty or null
     * list keeps the current list, index and photo.
     */
    @Override
    public void showTopAfData(HomeTopAfModule model) {
        List<HomeTopAfModule.HomeTopAfData> dataList = model.getList();
        if (dataList != null && dataList.size() != 0) {
            this.dataList = dataList;
            currentIndex = 0;

            showDays(dataList.get(0));

            String url = model.getEntity();
            if (!TextUtils.isEmpty(url)) {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    url = "file://" + url;
                }
                mIconImage.setScaleType(ImageView.ScaleType.FIT_XY);
                Picasso.with(getContext())
                        .load(url)
                        .transform(new CircleTransform())
                        .into(mIconImage);
            }
        }
    }

    /**
     * Adds the new items after the current ones and steps forward from the index that showNext
     * clamped, which shows the first appended item. If nothing was appended, the index clamps back
     * and the same item is shown again.
     */
    @Override
    public void appendTopAfData(HomeTopAfModule model) {
        dataList.addAll(model.getList());

        currentIndex++;
        if (currentIndex >= dataList.size()) {
            currentIndex = dataList.size() - 1;

        }
        showDays(dataList.get(currentIndex));
    }

    @Override
    public void showMessage(String msg) {
        // Empty or null messages are dropped rather than shown as an empty toast.
        if(!TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picasso transformation that crops the bitmap to a centred square and draws that square as a
     * circle.
     */
    private class CircleTransform implements Transformation {

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            // These offsets centre the square: a 200x100 image gives size 100, x 50 and y 0.
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso expects its input to be recycled whenever a different bitmap is returned.
            // createBitmap can return source itself when the crop covers all of it, so source is
            // recycled only when a new bitmap was made.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);

            // A radius of half the side makes the circle touch all four edges of the square.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // The intermediate square is no longer needed once it has been drawn into the new
            // bitmap.
            squaredBitmap.recycle();
            return bitmap;
        }

        @Override
        public String key() {
            // Picasso adds this key to its cache key, so circled results are cached apart from
            // plain loads of the same URL.
            return "circle";
        }
    }
}
