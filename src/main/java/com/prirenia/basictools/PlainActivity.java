package com.prirenia.basictools;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * A screen with only its toolbar, titled by the "title" extra it is sent, else by its label.
 */
public class PlainActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        String title = getIntent().getStringExtra("title");
        initToolbar(R.id.toolbar, R.id.toolbar_title, TextUtils.isEmpty(title) ? getTitle().toString() : title);
    }
}
