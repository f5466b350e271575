/*
 * Lists the children passed in, one row each with name and age. A tap starts
 * HealthBookVaccineTimeActivity with the tapped child under the same "object" key.
 */
package com.ralbedor.fuyou.activity.healthbook.vaccine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.healthbook.HealthBookData;
import com.prirenia.basictools.utils.DateUtils;
import com.ralbedor.fuyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预防接种: the children it is sent (extra "object"), each with its age; a tap opens that child's
 * vaccine schedule.
 */
public class HealthBookVaccineActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_book_vaccine);
        initToolbar(R.id.toolbar, R.id.toolbar_title, "预防接种");
        ArrayList<HealthBookData> sent = getIntent().getParcelableArrayListExtra("object");
        // A missing extra becomes an empty list, so the loop and the adapter still run and the
        // screen just shows no rows.
        final List<HealthBookData> children = sent == null ? new ArrayList<HealthBookData>() : sent;
        List<String> rows = new ArrayList<>();
        for (HealthBookData child : children) {
            // Row text is the name, two spaces, then DateUtils' age text.
            rows.add(child.getName() + "  " + DateUtils.getAgeText(child.getBirthDay()));
        }
        ListView list = findViewById(R.id.health_book_vaccine_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HealthBookVaccineActivity.this, HealthBookVaccineTimeActivity.class);
                // position maps straight into children because rows was built from it in the same
                // order.
                intent.putExtra("object", children.get(position));
                startActivity(intent);
            }
        });
    }
}
