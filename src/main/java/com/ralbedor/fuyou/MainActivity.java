package com.ralbedor.fuyou;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralbedor.fuyou.fragment.HomeFragment;

/**
 * The launcher screen: holds the home tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, HomeFragment.getInstance()).commit();
    }

    /**
     * The home tab asks for permissions through this Activity, so their results are handed on to it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HomeFragment.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
