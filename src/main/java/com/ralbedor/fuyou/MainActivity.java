package com.ralbedor.fuyou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher screen: holds the home tab.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
