/*
 * Shows one pregnancy check report under a horizontal menu of all the reports in the same module.
 * The report shown first and every later pick from the menu both go through onItemClick, which
 * fills the title, the text and the picture.
 */
package com.ralbedor.fuyou;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirenia.basictools.BaseToolBarActivity;
import com.prirenia.basictools.mvp.model.home.ReportModule;
import com.ralbedor.fuyou.adapter.home.ReportMenuAdapter;
import com.squareup.picasso.Picasso;

/**
 * 产检报告: shows the report at extra "index" of the ReportModule in extra "object"; the menu
 * above it switches to the module's other reports.
 */
public class PregnantCheckActivity extends BaseToolBarActivity implements ReportMenuAdapter.OnReportClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregnant_check);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
        // The extra "object" must hold a ReportModule; without it the next lines fail on null.
        ReportModule report = (ReportModule) getIntent().getSerializableExtra("object");
        RecyclerView menu = findViewById(R.id.pregnant_check_menu);
        menu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        menu.setAdapter(new ReportMenuAdapter(report.getEntity(), this, this));
        // The "index" extra defaults to 0 and must lie within the module's report list.
        onItemClick(report.getEntity().get(getIntent().getIntExtra("index", 0)));
    }

    @Override
    public void onItemClick(ReportModule.ReportData item) {
        ((TextView) findViewById(R.id.pregnant_check_title)).setText(item.getName());
        ((TextView) findViewById(R.id.pregnant_check_text)).setText(item.getSubName());
        // An empty picture URL leaves the image view as it was, so it still shows any picture
        // loaded for an earlier report.
        if (!TextUtils.isEmpty(item.getPic())) {
            Picasso.with(this).load(item.getPic()).into((ImageView) findViewById(R.id.pregnant_check_image));
        }
    }
}
