/*
 * Turns a child's vaccine data into list rows. The constructor walks fifteen age groups alongside
 * the AGES labels and keeps a label and a joined text for each group that has vaccines. getView
 * shows these in a two-line system row. The rows are fixed at construction, so later changes to
 * the data do not appear.
 */
package com.ralbedor.fuyou.adapter.healthbook;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeBean;
import com.prirenia.basictools.mvp.model.healthbook.vaccine.HealthBookVaccineTimeData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The health book's vaccine table: a row per age with vaccines, each vaccine with the day it was
 * given or "未接种".
 */
public class HealthBookVaccineAdapter extends BaseAdapter {
    /**
     * The labels follow the same order as the groups listed in the constructor, and the two must
     * stay aligned index by index.
     */
    private static final String[] AGES = {"出生当天", "1月龄", "2月龄", "3月龄", "4月龄", "5月龄", "6月龄", "8月龄",
            "12月龄", "18月龄", "2岁", "3岁", "4岁", "5岁", "6岁"};
    private Context context;
    /**
     * ages and vaccines are parallel, and entry i of each makes row i.
     */
    private List<String> ages = new ArrayList<>();
    private List<String> vaccines = new ArrayList<>();

    public HealthBookVaccineAdapter(Context context, HealthBookVaccineTimeData data) {
        this.context = context;
        List<List<HealthBookVaccineTimeBean>> groups = Arrays.asList(data.getBorn(), data.getOneMonth(),
                data.getTwoMonth(), data.getThreeMonth(), data.getFourMonth(), data.getFiveMonth(), data.getSixMonth(),
                data.getEightMonth(), data.getTwelveMonth(), data.getEighteenMonth(), data.getTwoYears(),
                data.getThreeYears(), data.getFourYears(), data.getFiveYears(), data.getSixYears());
        for (int i = 0; i < AGES.length; i++) {
            // Null or empty groups are skipped, so row positions do not match AGES indexes; for
            // example, with no group at birth, row 0 is 1月龄.
            if (groups.get(i) != null && !groups.get(i).isEmpty()) {
                List<String> lines = new ArrayList<>();
                for (HealthBookVaccineTimeBean bean : groups.get(i)) {
                    // With beans named A, which has a finish day, and B, which has none, the text
                    // becomes two lines: A, two spaces and its day, then B, two spaces and 未接种.
                    lines.add(bean.getName() + "  " + (TextUtils.isEmpty(bean.getFinish()) ? "未接种" : bean.getFinish()));
                }
                ages.add(AGES[i]);
                vaccines.add(TextUtils.join("\n", lines));
            }
        }
    }

    @Override
    public int getCount() {
        return ages.size();
    }

    @Override
    public Object getItem(int position) {
        return ages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and both text views are reset on every call.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(ages.get(position));
        ((TextView) row.findViewById(android.R.id.text2)).setText(vaccines.get(position));
        return row;
    }
}
