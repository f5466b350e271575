/*
 * Gives each screen a loading dialog that is created in onCreate and dismissed in onDestroy, plus
 * a toolbar set up by initToolbar, toasts and date formatters. initToolbar finds its views by id,
 * so it only works once the subclass's layout is in place. The dialog is ready as soon as
 * super.onCreate returns.
 */
package com.prirenia.basictools;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the app's screens: a toolbar with a centred title and a back arrow, a loading dialog
 * and toasts. Subclasses set their layout, then call initToolbar.
 */
public class BaseToolBarActivity extends AppCompatActivity {

    /**
     * Created inside super.onCreate, so a subclass can show it right after that call.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
    }

    public void initToolbar(int toolbarId, int titleId, String title) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        // The action bar's own title is hidden, so only the centred TextView under titleId shows
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(titleId)).setText(title);
        // The arrow acts like the system back button, through onBackPressed.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Behaves the same as showToast.
     */
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window is closed while the activity
        // still exists.
        loadingDialog.dismiss();
        super.onDestroy();
    }
}
