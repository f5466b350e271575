/*
 * Shows a toolbar with the activity's own title and adds one HealthCheckMachineView, built in
 * code, into the health_machine_layout container.
 */
package com.ralbedor.fuyou.activity.home;

import android.os.Bundle;
import android.view.ViewGroup;

import com.prirenia.basictools.BaseToolBarActivity;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.view.home.HealthCheckMachineView;

/**
 * 健康一体机: the user's latest readings from the health-check machine.
 */
public class HealthMachineActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_machine);
        // getTitle() is the title set for this activity, so the toolbar text follows whatever
        // label the activity was given.
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        ((ViewGroup) findViewById(R.id.health_machine_layout)).addView(new HealthCheckMachineView(this));
    }
}
