package com.ralbedor.fuyou.activity.person;

import android.os.Bundle;

import com.prirenia.basictools.BaseToolBarActivity;
import com.ralbedor.fuyou.R;

/**
 * 个人资料: the "me" page, a row per screen of the user's own (PersonItemView names each one).
 */
public class MyInfoActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        initToolbar(R.id.toolbar, R.id.toolbar_title, getTitle().toString());
    }
}
