/*
 * Health handbook home screen. On each resume it asks the presenter for the mother's base info,
 * the record flags and the child list, and the callbacks fill the baby header and the vaccine
 * table. Each entry into a sub-screen is gated by hasMotherInfo, which becomes true only when
 * onBaseInfoLoaded sees a non-empty mother name and phone. Until then a tap opens the base-info
 * screen and parks itself in pendingEntry. When the user returns, onResume reloads the base info,
 * and if it is now complete the parked entry runs again and opens the screen that was first
 * tapped. Entries that concern a child open the add-child screen while the child list is empty.
 */
package com.ralbedor.fuyou.activity.healthbook;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildAddActivity;
import com.ralbedor.fuyou.activity.healthbook.child.HealthBookChildGrowthCurveActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookGiveBirthActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookGiveBirthAfterActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookMotherActivity;
import com.ralbedor.fuyou.activity.healthbook.pregnant.HealthBookRecordActivity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnMotherActivity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnPeriodActvity;
import com.ralbedor.fuyou.activity.healthbook.unpregnant.HealthBookUnPregnantActivity;
import com.ralbedor.fuyou.activity.healthbook.vaccine.HealthBookVaccineActivity;
import com.ralbedor.fuyou.adapter.healthbook.HealthBookVaccineAdapter;
import com.ralbedor.fuyou.presenter.healthbook.HealthBookPresenter;
import com.ralbedor.fuyou.view.ListViewForScrollView;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookBaseInfoData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookRecordModule;
import com.prirenia.basictools.mvp.model.healthbook.UnPregnant.HealthBookUnPregnantFlagBean;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeData;
import com.prirenia.basictools.utils.DateUtils;
import com.prirenia.basictools.utils.image.ImageTransform;
import com.prirenia.basictools.mvp.view.healthbook.HealthBookView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康手册首页面
 */
public class HealthBookActivity extends BaseToolBarActivity implements View.OnClickListener, HealthBookView {

    @BindView(R.id.action_health_back)
    ImageView mBackView;///< 后退键
    @BindView(R.id.action_health_info)
    ImageView mInfoView;///< 账户信息键
    @BindView(R.id.action_health_book)
    ImageView mBookView;///< 手册说明键
    @BindView(R.id.ll_vaccine_default)
    LinearLayout ll_vaccine_default;
    @BindView(R.id.health_book_baby_add)
    LinearLayout mAddBabyLinear;
    @BindView(R.id.health_book_child_growthcurve)
    LinearLayout mGrowthCurveView;
    @BindView(R.id.health_book_image_baby)
    ImageView mBabyImage;///< 宝宝头像
    @BindView(R.id.health_book_iv_mother)
    ImageView mMotherIv;///< 母亲图片
    @BindView(R.id.health_book_iv_temp)
    ImageView mTempIv;///< 体温记录的图片
    @BindView(R.id.health_book_text_name)
    TextView mBabyName;///< 宝宝姓名
    @BindView(R.id.health_book_text_child_age)
    TextView mBabyAgeText;///< 宝宝年龄及出生年月
    @BindView(R.id.health_book_text_unpregnant_mother_edit)
    TextView mMotherTv;///< 母亲身体指标记录
    @BindView(R.id.health_book_text_unpregnant_temperature_edit)
    TextView mTempTv;///< 母亲体温记录
    @BindView(R.id.health_book_unpregnant_temp_rl)
    RelativeLayout mUnPreTempView;///< 体温记录布局
    @BindView(R.id.health_book_vaccine_info)
    ListViewForScrollView mVaccineInfoView;///< 宝宝疫苗接种表格
    @BindView(R.id.sv_health_book)
    ScrollView mSvBookView;

    /**
     * Stays true until a flag-0 child is loaded; it is passed to the growth-curve screen.
     */
    private boolean isBoy = true;
    private HealthBookPresenter presenter;///< 健康手册的主体
    /**
     * Stays null until onRecordLoaded runs; the entries then treat each edit flag as false.
     */
    private HealthBookRecordModule.HealthBookRecordData recordData;
    /**
     * Stays null before the first child-list response; the child entries treat null like an empty
     * list.
     */
    private ArrayList<HealthBookData> childList;

    /**
     * Record fields and flag fields equal to this value mean data already exists, which switches
     * labels to the view state and sets the "health_book_value" extra to true.
     */
    final String editValue = "edit";
    private boolean firstLoad = true;

    // 疫苗接种表的适配器
    HealthBookVaccineAdapter vaccineAdapter;
    /**
     * Starts false, so a tap before the first base-info response also goes to the base-info screen
     * and is parked.
     */
    private boolean hasMotherInfo = false;
    /** The entry that asked for the base info, until the info has loaded complete. */
    private Runnable pendingEntry;

    /**
     * Starts as an empty object so the adapter never gets null, even if the first response carries
     * no data.
     */
    HealthBookVaccineTimeData vaccineTimeData = new HealthBookVaccineTimeData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book);
        ButterKnife.bind(this);
        mBackView.setOnClickListener(this);
        mInfoView.setOnClickListener(this);
        mBookView.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is made and all three requests are sent on every resume, so returning
        // from a sub-screen refreshes the flags, the child list and hasMotherInfo.
        presenter = new HealthBookPresenter(this);
        presenter.requestBaseInfo(this);
        presenter.requestRecordInfo(this);
        presenter.requestChildInfo(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_health_back:
                finish();
                break;
            case R.id.action_health_book:
                if(!hasMotherInfo){
                    // The parked lambda calls onClick again with the same view; it only runs once
                    // hasMotherInfo is true, so the replay reaches the else branch.
                    gotoBaseInfo(() -> onClick(view));
                }else{
                    startActivity(new Intent(this, HealthBookTypeActivity.class));
                }
                break;
            case R.id.action_health_info:
                // The info button opens the base-info screen with nothing to replay, which also
                // discards any entry parked earlier.
                gotoBaseInfo(null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (R.id.action_health_book == id) {
            if(!hasMotherInfo){
                // Same gating as onClick; when the parked call is replayed, its return value is
                // ignored.
                gotoBaseInfo(() -> onOptionsItemSelected(item));
            }else{
                startActivity(new Intent(this, HealthBookTypeActivity.class));
            }
        } else if (R.id.action_health_info == id) {
            gotoBaseInfo(null);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 怀孕记录页面跳转逻辑
     */
    @OnClick(R.id.health_book_layout_pregnant)
    public void gotoPregnantAction() {
        if(!hasMotherInfo){
            // The method parks itself, so after the base info is completed the same tap is
            // repeated.
            gotoBaseInfo(this::gotoPregnantAction);
        }else{
            startActivity(new Intent(this, HealthBookRecordActivity.class));
        }
    }

    /**
     * 获取母亲基本信息页面跳转逻辑
     */
    @OnClick(R.id.health_book_unpregnant_layout_me)
    public void gotomeAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gotomeAction);
        }else{
            startActivity(new Intent(this, HealthBookUnMotherActivity.class));
        }

    }

    /**
     * 体温记录页面跳转逻辑
     */
    @OnClick(R.id.health_book_unpregnant_layout_temperature)
    public void gototempeditAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gototempeditAction);
        }else{
            startActivity(new Intent(this, HealthBookUnPeriodActvity.class));
        }
    }

    /**
     * 母亲基本信息页面
     */
    @OnClick(R.id.health_book_layout_mother)
    public void motherBaseInfoAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::motherBaseInfoAction);
        }else{
            boolean healthBookValue = false;
            if (recordData != null) {
                // true only when the record's base field equals "edit"; a missing record gives
                // false.
                healthBookValue = editValue.equals(recordData.getBase());
            }
            Intent intent = new Intent(this, HealthBookMotherActivity.class);
            intent.putExtra("health_book_value", healthBookValue);
            startActivity(intent);
        }
    }

    /**
     * 非孕妇信息页面
     */
    @OnClick(R.id.health_book_layout_unpregnant)
    public void gotoUnpregnantAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gotoUnpregnantAction);
        }else{
            startActivity(new Intent(this, HealthBookUnPregnantActivity.class));
        }
    }

    /**
     * 宝宝手册页面
     */
    @OnClick(R.id.health_book_layout_handbook)
    public void gotoChildHandbookAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gotoChildHandbookAction);
        }else{
            // An empty or unloaded list leads to the add-child screen instead of the child
            // handbook.
            if( childList == null || childList.size() == 0){
                startActivity(new Intent(this, HealthBookChildAddActivity.class));
            }else{
                startActivity(new Intent(this, HealthBookChildActivity.class));
            }
        }
    }

    /**
     * 生长曲线
     */
    @OnClick(R.id.health_book_child_growthcurve)
    public void growcurveAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::growcurveAction);
        }else{
            if( childList == null || childList.size() == 0){
                startActivity(new Intent(this, HealthBookChildAddActivity.class));
            }else{
                Intent intent = new Intent(this, HealthBookChildGrowthCurveActivity.class);
                // isBoy comes from the last flag-0 child that onChildListLoaded processed.
                intent.putExtra("isboy",isBoy);
                startActivity(intent);
            }
        }
    }

    /**
     * 宝宝记录右边的编辑按钮点击事件
     */
    @OnClick(R.id.health_book_manager)
    public void gotoChildAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gotoChildAction);
        }else{
            if( childList == null || childList.size() == 0){
                startActivity(new Intent(this, HealthBookChildAddActivity.class));
            }else{
                startActivity(new Intent(this, HealthBookChildActivity.class));
            }
        }
    }

    /**
     * 疫苗接种
     */
    @OnClick(R.id.health_book_layout_vaccine)
    public void gotoVaccineAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::gotoVaccineAction);
        }else{
            if( childList == null || childList.size() == 0){
                startActivity(new Intent(this, HealthBookChildAddActivity.class));
            }else{
                Intent intent = new Intent(this, HealthBookVaccineActivity.class);
                // The whole loaded list goes to the vaccine screen as a parcelable extra.
                intent.putParcelableArrayListExtra("object", childList);
                startActivity(intent);
            }
        }
    }

    /**
     * 分娩记录
     */
    @OnClick(R.id.health_book_layout_birth_record)
    public void birthRecordAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::birthRecordAction);
        }else{
            boolean healthBookValue = false;
            if (recordData != null) {
                healthBookValue = editValue.equals(recordData.getDr());
            }
            Intent intent = new Intent(this, HealthBookGiveBirthActivity.class);
            intent.putExtra("health_book_value", healthBookValue);
            startActivity(intent);
        }
    }

    /**
     * 产后检查
     */
    @OnClick(R.id.health_book_layout_birth)
    public void birthInfoAction() {
        if(!hasMotherInfo){
            gotoBaseInfo(this::birthInfoAction);
        }else{
            boolean healthBookValue = false;
            if (recordData != null) {
                healthBookValue = editValue.equals(recordData.getSh());
            }
            Intent intent = new Intent(this, HealthBookGiveBirthAfterActivity.class);
            intent.putExtra("health_book_value", healthBookValue);
            startActivity(intent);
        }
    }

    /**
     * 跳转到基本信息页; entry: the entry tapped, run again once the saved info has loaded, or null
     */
    private void gotoBaseInfo(Runnable entry) {
        // An entry parked earlier is replaced, so only the most recent tap is replayed.
        pendingEntry = entry;
        startActivity(new Intent(this, HealthBookBaseInfoActivity.class));
    }

    /**
     * 查看健康手册基本信息是否完善
     *
     * @param data
     */
    @Override
    public void onBaseInfoLoaded(HealthBookBaseInfoData data) {
            // Both the name and the phone must be non-empty; a null response also counts as
            // incomplete.
            if(data != null && !TextUtils.isEmpty(data.getMName()) && !TextUtils.isEmpty(data.getMTel())) {
                hasMotherInfo = true;
            }else{
                hasMotherInfo = false;
            }
            // Cleared before running so the entry runs once only. For example, a vaccine tap
            // without info parks gotoVaccineAction; after the info is saved, the next resume loads
            // complete info and gotoVaccineAction now takes its else branch.
            if (hasMotherInfo && pendingEntry != null) {
                Runnable entry = pendingEntry;
                pendingEntry = null;
                entry.run();
            }
    }

    @Override
    public void onBaseInfoError(String data) {
    }

    /**
     * 获取填写信息成功
     *
     * @param data
     */
    @Override
    public void onRecordLoaded(HealthBookRecordModule.HealthBookRecordData data) {
        recordData = data;
    }

    /**
     * 获取填写信息失败
     *
     * @param error
     */
    @Override
    public void onRecordError(String error) {
    }

    /**
     * 获取子女列表请求成功
     *
     * @param dataList
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onChildListLoaded(List<HealthBookData> dataList) {
        // A new list on every load; a null or empty response leaves it empty, which the child
        // entries treat as having no child.
        childList = new ArrayList<>();
        // 如果有孩子则在list里面add孩子
        if (dataList != null && dataList.size() > 0) {
            for (HealthBookData child : dataList) {
                childList.add(child);
            }
        }

        // 如果有孩子则设置其疫苗接种时间表头并且部首
        if (childList.size() >= 1) {
            for(HealthBookData child : childList){
                // Only children with flag 0 fill the header. Each one overwrites the header and
                // starts its own vaccine request, so the last one processed decides the name,
                // photo and isBoy.
                if(child.getFlag() == 0) {
                    // A non-empty image URL is loaded through Picasso with ImageTransform;
                    // otherwise a default drawable is chosen by sex.
                    if (!TextUtils.isEmpty(child.getImage())) {
                        Picasso.with(this)
                                .load(child.getImage())
                                .transform(new ImageTransform())
                                .into(mBabyImage);
                    } else {
                        // Only a sex equal to "男" selects the boy drawable; any other value
                        // selects the girl drawable.
                        if (child.getSex().equals("男")) {
                            mBabyImage.setImageDrawable(getResources().getDrawable(R.drawable.health_book_child_default));
                        } else {
                            mBabyImage.setImageDrawable(getResources().getDrawable(R.drawable.health_book_child_girl));
                        }
                    }
                    mBabyName.setText(child.getName());
                    mBabyAgeText.setText(DateUtils.getAgeText(child.getBirthDay()));
                    if (child.getSex().equals("男")) {
                        isBoy = true;
                    } else {
                        isBoy = false;
                    }
                    // 获取宝宝信息之后要获取疫苗的接种日期，要将宝宝的id传过去
                    presenter.loadVaccineTime(this, "" + child.getId());
                    // If children exist but none has flag 0, the placeholder keeps whatever
                    // visibility it already had.
                    ll_vaccine_default.setVisibility(View.GONE);
                }
            }


        } else {
            // 如果没有孩子时则要显示缺省图
            ll_vaccine_default.setVisibility(View.VISIBLE);

        }


    }

    /**
     * 获取子女列表请求失败
     *
     * @param error
     */
    @Override
    public void onChildListError(String error) {
        showToast(error);
    }


    /**
     * 是否能记录体温信息
     *
     * @param data
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onUnPregnantFlagLoaded(HealthBookUnPregnantFlagBean data) {
        if (data != null) {
            // info drives the mother row and record drives the temperature row; "edit" shows the
            // view icon and "查看", and any other value shows the edit icon and "记录".
            if (data.getInfo().equals(editValue)) {
                mMotherTv.setText("查看");
                mMotherIv.setImageDrawable(getResources().getDrawable(R.drawable.health_book_image_look));
            } else {
                mMotherTv.setText("记录");
                mMotherIv.setImageDrawable(getResources().getDrawable(R.drawable.health_book_icon_edit));
            }
            if (data.getRecord().equals(editValue)) {
                mTempTv.setText("查看");
                mTempIv.setImageDrawable(getResources().getDrawable(R.drawable.health_book_image_look));
            } else {
                mTempTv.setText("记录");
                mTempIv.setImageDrawable(getResources().getDrawable(R.drawable.health_book_icon_edit));
            }
        }
        // The dialog is dismissed even when data is null, which leaves both rows unchanged.
        loadingDialog.dismiss();
    }

    /**
     * 是否能记录体温信息
     *
     * @param error
     */
    @Override
    public void onUnPregnantFlagError(String error) {
        loadingDialog.dismiss();
    }

    /**
     * 返回疫苗接种列表
     *
     * @param list
     */
    @Override
    public void onVaccineTimeLoaded(HealthBookVaccineTimeData list) {

        // 设置返回的列表
        if (list != null) {
            // A null response keeps the previous table data, which starts as an empty object, so
            // the adapter below always gets a non-null value.
            this.vaccineTimeData = list;
        }

        // A new adapter is built on every response rather than the old one being updated.
        vaccineAdapter = new HealthBookVaccineAdapter(this, vaccineTimeData);
        mVaccineInfoView.setAdapter(vaccineAdapter);

        // Scrolls to the top only after the first table load, so later reloads on resume keep the
        // user's scroll position.
        if (firstLoad) {
            mSvBookView.smoothScrollTo(0, 0);
        }
        firstLoad = false;
        loadingDialog.dismiss();


    }

    /**
     * 返回疫苗接种列表
     *
     * @param error
     */
    @Override
    public void onVaccineTimeError(String error) {
        // The table keeps its previous adapter when the request fails.
        loadingDialog.dismiss();
    }


}
