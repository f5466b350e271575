/*
 * Overlay panel for choosing a consultation area, hospital, department and order, each shown as a
 * list that slides down from above. The caller passes a province-to-cities map and an
 * OptionListener through setProvinceData, fills the hospital and department lists, and opens one
 * panel at a time with a show method that hides the others. A pick in the city, hospital,
 * department or order list is reported through the listener and hides that list; a province pick
 * only refills the city list. Tapping the content layout hides everything and reports onDismiss.
 */
package com.prirenia.hospitalmodule.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.hospitalmodule.R;
import com.prirenia.hospitalmodule.adapter.ConsultOptionAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 会诊医院和科室选择
 */

public class ConsultOptionView extends RelativeLayout {
    /**
     * Shown and hidden as the area panel; the province and city lists are not toggled on their
     * own.
     */
    @BindView(R.id.consult_option_array_recycler_area)
    View mAreaLayout;

    @BindView(R.id.consult_option_recycler_provice)
    RecyclerView mProvinceRecyclerView;
    @BindView(R.id.consult_option_recycler_city)
    RecyclerView mCityRecyclerView;


    @BindView(R.id.consult_option_recycler_hospital)
    RecyclerView mHospitalRecyclerView;

    @BindView(R.id.consult_option_recycler_department)
    RecyclerView mDepartmentRecyclerView;

    @BindView(R.id.consult_desc_recycler_sequence)
    RecyclerView mSequenceRecyclerView;

    /**
     * Slide-in time in milliseconds for every show method.
     */
    private final int animationDuration = 800;

    /**
     * Maps each displayed order name to its code, kept in the resource array's order.
     */
    private LinkedHashMap<String, String> sequenceCodes;//会诊次序
    private List<String> sequenceNames;

    /**
     * Province name to its cities, as passed to setProvinceData; read on each province pick.
     */
    private HashMap<String, ArrayList<String>> provinceCities;

    /**
     * Assigned only in setProvinceData, and the city, hospital, department and order callbacks
     * call it without a null check, so setProvinceData must run before any of those lists is
     * picked from. dismissAction does check for null.
     */
    private OptionListener listener;


    /**
     * 会诊选项选择监听
     */
    public interface OptionListener {
        void onAreaSelected(String city);

        void onHospitalSelected(String hospital);

        void onDepartmentSelected(String department);

        void onSequenceSelected(String sequenceCode, String sequenceName);

        void onDismiss();
    }

    private ConsultOptionAdapter.OptionSelectListener provinceListener = new ConsultOptionAdapter.OptionSelectListener() {
        @Override
        public void onSelected(String value) {
            // A new city adapter is built on each province pick, replacing the previous city list.
            List<String> cities = provinceCities.get(value);
            ConsultOptionAdapter cityAdapter = new ConsultOptionAdapter(getContext(), cities, cityListener);
            cityAdapter.setSelectedStyle(R.color.white, R.color.colorPrimary);
            mCityRecyclerView.setAdapter(cityAdapter);
        }
    };

    private ConsultOptionAdapter.OptionSelectListener cityListener = new ConsultOptionAdapter.OptionSelectListener() {
        @Override
        public void onSelected(String value) {
            listener.onAreaSelected(value);
            mAreaLayout.setVisibility(INVISIBLE);
        }
    };

    private ConsultOptionAdapter.OptionSelectListener hospitalListener = new ConsultOptionAdapter.OptionSelectListener() {
        @Override
        public void onSelected(String value) {
            listener.onHospitalSelected(value);
            mHospitalRecyclerView.setVisibility(INVISIBLE);
        }
    };

    private ConsultOptionAdapter.OptionSelectListener departmentListener = new ConsultOptionAdapter.OptionSelectListener() {
        @Override
        public void onSelected(String value) {
            listener.onDepartmentSelected(value);
            mDepartmentRecyclerView.setVisibility(INVISIBLE);
        }
    };

    private ConsultOptionAdapter.OptionSelectListener sequenceListener = new ConsultOptionAdapter.OptionSelectListener() {
        @Override
        public void onSelected(String value) {
            // Turns the displayed name back into its code; a name with no code gives null.
            String code = sequenceCodes.get(value);//转码
            listener.onSequenceSelected(code, value);
            mSequenceRecyclerView.setVisibility(INVISIBLE);
        }
    };

    private void initSequences() {
        sequenceCodes = new LinkedHashMap<>();
        Resources resources = getContext().getResources();
        String[] names = resources.getStringArray(R.array.consult_sequence);
        for (String str : Arrays.asList(names)) {
            // Each entry is split on '@': 'A@1' maps name A to code 1, 'A@1@x' ignores the extra
            // part, and 'A' maps A to null. A repeated name overwrites the earlier code but keeps
            // its first position.
            String[] items = str.split("@");
            if (items.length >= 2) {
                sequenceCodes.put(items[0], items[1]);
            } else sequenceCodes.put(items[0], null);
        }
        // The names list is taken from the map's keys in insertion order and feeds the order
        // adapter.
        sequenceNames = new ArrayList<>(sequenceCodes.keySet());
    }

    public ConsultOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated straight into this view, then ButterKnife fills the annotated
        // fields; that has to happen before any of them is used below.
        View contentView = inflater.inflate(R.layout.consult_option_value, this);
        ButterKnife.bind(this, contentView);
        mProvinceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mHospitalRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mDepartmentRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mSequenceRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Runs before the order adapter is built, since that adapter needs sequenceNames.
        initSequences();
        ConsultOptionAdapter sequenceAdapter = new ConsultOptionAdapter(getContext(), sequenceNames, sequenceListener);
        sequenceAdapter.setSelectedStyle(R.color.white, R.color.colorPrimary);
        mSequenceRecyclerView.setAdapter(sequenceAdapter);
    }

    @OnClick(R.id.consult_option_layout_content)
    public void dismissAction() {
        mAreaLayout.setVisibility(INVISIBLE);
        mHospitalRecyclerView.setVisibility(INVISIBLE);
        mDepartmentRecyclerView.setVisibility(INVISIBLE);
        mSequenceRecyclerView.setVisibility(INVISIBLE);
        // Every panel is hidden before the whole view, then the listener, if set, hears onDismiss.
        setVisibility(INVISIBLE);
        if (listener != null) listener.onDismiss();
    }

    /**
     * 城市选择
     *
     * @param area     地址数据
     * @param listener 回调监听
     */
    public void setProvinceData(HashMap<String, ArrayList<String>> area, OptionListener listener) {
        this.provinceCities = area;
        // HashMap key order is unspecified, so provinces may appear in any order.
        ArrayList<String> provinces = new ArrayList<>(area.keySet());
        ConsultOptionAdapter provinceAdapter = new ConsultOptionAdapter(getContext(), provinces, provinceListener);
        provinceAdapter.setSelectedStyle(R.color.white, R.color.colorPrimary);
        mProvinceRecyclerView.setAdapter(provinceAdapter);
        this.listener = listener;
    }

    public void showAreaLayout() {
        mHospitalRecyclerView.setVisibility(View.GONE);
        mDepartmentRecyclerView.setVisibility(View.GONE);
        mSequenceRecyclerView.setVisibility(View.GONE);
        mAreaLayout.setVisibility(VISIBLE);
        // Slides from one panel height above down to rest; if the panel has not been laid out yet,
        // its height is 0 and no movement shows.
        ObjectAnimator area = ObjectAnimator.ofFloat(mAreaLayout, "translationY", -mAreaLayout.getHeight(), 0);
        area.setDuration(animationDuration);
        area.start();
    }

    /**
     * 医院列表选择
     *
     * @param hospitals 医院名称
     */
    public void setHospitalList(List<String> hospitals) {
        // Replaces any earlier hospital list; it appears only once showHospitalLayout is called.
        ConsultOptionAdapter hospitalAdapter = new ConsultOptionAdapter(getContext(), hospitals, hospitalListener);
        hospitalAdapter.setSelectedStyle(R.color.white, R.color.colorPrimary);
        mHospitalRecyclerView.setAdapter(hospitalAdapter);
    }

    public void showHospitalLayout() {
        mAreaLayout.setVisibility(View.GONE);
        mSequenceRecyclerView.setVisibility(View.GONE);
        mDepartmentRecyclerView.setVisibility(View.GONE);
        mHospitalRecyclerView.setVisibility(VISIBLE);
        ObjectAnimator hospital = ObjectAnimator.ofFloat(mHospitalRecyclerView, "translationY", -mHospitalRecyclerView.getHeight(), 0);
        hospital.setDuration(animationDuration);
        hospital.start();
    }

    /**
     * 科室列表选择
     *
     * @param departments 科室名称
     */
    public void setDepartmentList(List<String> departments) {
        ConsultOptionAdapter departmentAdapter = new ConsultOptionAdapter(getContext(), departments, departmentListener);
        departmentAdapter.setSelectedStyle(R.color.white, R.color.colorPrimary);
        mDepartmentRecyclerView.setAdapter(departmentAdapter);

    }

    public void showDepartmentLayout() {
        mSequenceRecyclerView.setVisibility(View.GONE);
        mAreaLayout.setVisibility(View.GONE);
        mHospitalRecyclerView.setVisibility(View.GONE);
        mDepartmentRecyclerView.setVisibility(VISIBLE);
        //设置动画
        ObjectAnimator department = ObjectAnimator.ofFloat(mDepartmentRecyclerView, "translationY", -mDepartmentRecyclerView.getHeight(), 0);
        department.setDuration(animationDuration);
        department.start();
    }

    /**
     * 显示次序选择
     */
    public void showSequenceLayout() {
        mAreaLayout.setVisibility(GONE);
        mHospitalRecyclerView.setVisibility(GONE);
        mDepartmentRecyclerView.setVisibility(GONE);

        mSequenceRecyclerView.setVisibility(VISIBLE);
        //设置动画
        ObjectAnimator sequenceAnim = ObjectAnimator.ofFloat(mSequenceRecyclerView, "translationY", -mSequenceRecyclerView.getHeight(), 0);
        sequenceAnim.setDuration(animationDuration);
        sequenceAnim.start();
    }

    /**
     * 返回默认会诊次序
     *
     * @return 默认会诊次序代码
     */
    public String getDefaultSequence() {
        // Code of the first name in the resource array, which may be null; an empty array makes
        // this throw IndexOutOfBoundsException.
        return sequenceCodes.get(sequenceNames.get(0));
    }
}
