/*
 * Lists the user's consultations and lets the option panel narrow them. loadConsults sends the
 * current city, hospital, department and sequence, then refills the shared consults list that the
 * adapter shows. A counter drops answers from requests that a later one has overtaken. The first
 * answer holding consultations also fills the panel's choices. Each tab opens its section of the
 * panel. Each pick stores the value, retitles the tab, hides the panel and reloads. onResume
 * reloads on every return to the screen.
 */
package com.prirenia.hospitalmodule.activity.consult;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.hospitalmodule.R;
import com.prirenia.basictools.BaseApp;
import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.consult.ConsultMyDoctorModule;
import com.prirenia.basictools.retrofit.ApiCallback;
import com.prirenia.hospitalmodule.adapter.ConsultDoctorAdapter;
import com.prirenia.hospitalmodule.util.ConsultOptionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 远程会诊: the user's consultations, filtered by the area, hospital and department picked in the
 * option panel and listed in the sequence picked there. The panel offers what the consultations
 * hold.
 */
public class ConsultActivity extends BaseToolBarActivity implements ConsultOptionView.OptionListener {
    private ConsultOptionView optionView;
    private TextView areaTab, hospitalTab, departmentTab, sequenceTab;
    /**
     * The adapter holds this same list; it is refilled in place, never replaced.
     */
    private final List<ConsultMyDoctorModule.ConsultMyDoctorData> consults = new ArrayList<>();
    private ConsultDoctorAdapter adapter;
    /**
     * Maps each province to its cities. The same map goes to the panel empty in onCreate and again
     * once setOptions fills it.
     */
    private final HashMap<String, ArrayList<String>> areas = new HashMap<>();
    private String city, hospital, department, sequence;
    /** Counts the loads asked for, so that an earlier pick's late answer is not shown. */
    private int loads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        RecyclerView recycler = findViewById(R.id.consult_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConsultDoctorAdapter(this, consults);
        recycler.setAdapter(adapter);
        optionView = findViewById(R.id.consult_option_view);
        optionView.setProvinceData(areas, this);
        // Only sequence has a starting value. City, hospital and department stay null until
        // picked.
        sequence = optionView.getDefaultSequence();
        areaTab = findViewById(R.id.consult_tab_area);
        hospitalTab = findViewById(R.id.consult_tab_hospital);
        departmentTab = findViewById(R.id.consult_tab_department);
        sequenceTab = findViewById(R.id.consult_tab_sequence);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionView.setVisibility(View.VISIBLE);
                if (v == areaTab) {
                    optionView.showAreaLayout();
                } else if (v == hospitalTab) {
                    optionView.showHospitalLayout();
                } else if (v == departmentTab) {
                    optionView.showDepartmentLayout();
                } else {
                    optionView.showSequenceLayout();
                }
            }
        };
        areaTab.setOnClickListener(tabListener);
        hospitalTab.setOnClickListener(tabListener);
        departmentTab.setOnClickListener(tabListener);
        sequenceTab.setOnClickListener(tabListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadConsults();
    }

    private void loadConsults() {
        // Suppose a hospital pick starts load 2 and a department pick then starts load 3. If load
        // 2 answers last, 2 differs from loads (3) and its data is dropped.
        final int load = ++loads;
        BaseApp.apiService.getMyConsults(city, hospital, department, sequence).enqueue(new ApiCallback<ConsultMyDoctorModule>() {
            @Override
            public void onData(ConsultMyDoctorModule data) {
                if (load != loads) {
                    return;
                }
                // clear and addAll keep the instance the adapter was built with; a new list would
                // not reach the adapter.
                consults.clear();
                consults.addAll(data.getList());
                adapter.notifyDataSetChanged();
                // The choices are built once, from the first answer that has consultations. An
                // empty answer leaves areas empty, so a later load tries again. Later filtered
                // answers do not narrow the panel.
                if (areas.isEmpty()) {
                    setOptions();
                }
            }

            @Override
            public void onError(String msg) {
                showToast(msg);
            }
        });
    }

    /** The provinces with their cities, the hospitals and the departments of the consultations. */
    private void setOptions() {
        List<String> hospitals = new ArrayList<>();
        List<String> departments = new ArrayList<>();
        for (ConsultMyDoctorModule.ConsultMyDoctorData consult : consults) {
            // Groups cities by province. Two consultations in one province but different cities
            // give one key with two cities.
            if (!areas.containsKey(consult.getD_province())) {
                areas.put(consult.getD_province(), new ArrayList<String>());
            }
            addOnce(areas.get(consult.getD_province()), consult.getD_city());
            addOnce(hospitals, consult.getD_hospital());
            addOnce(departments, consult.getD_department());
        }
        optionView.setProvinceData(areas, this);
        optionView.setHospitalList(hospitals);
        optionView.setDepartmentList(departments);
    }

    /**
     * Keeps the order values were first seen and skips repeats, using a linear contains check.
     */
    private static void addOnce(List<String> list, String value) {
        if (!list.contains(value)) {
            list.add(value);
        }
    }

    private void filter(TextView tab, String name) {
        tab.setText(name);
        // Hides the panel once a pick is made, then reloads with all current filters.
        optionView.setVisibility(View.INVISIBLE);
        loadConsults();
    }

    @Override
    public void onAreaSelected(String city) {
        this.city = city;
        filter(areaTab, city);
    }

    @Override
    public void onHospitalSelected(String hospital) {
        this.hospital = hospital;
        filter(hospitalTab, hospital);
    }

    @Override
    public void onDepartmentSelected(String department) {
        this.department = department;
        filter(departmentTab, department);
    }

    @Override
    public void onSequenceSelected(String sequenceCode, String sequenceName) {
        // The code goes to the API; the name is what the tab shows.
        this.sequence = sequenceCode;
        filter(sequenceTab, sequenceName);
    }

    @Override
    public void onDismiss() {
    }
}
