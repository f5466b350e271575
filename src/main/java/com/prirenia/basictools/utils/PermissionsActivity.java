/*
 * Runs a permission request in its own activity. requestPermissions starts it for a result, with
 * the permission names as an extra. onCreate asks the system for them, and
 * onRequestPermissionsResult sets the result and finishes.
 */
package com.prirenia.basictools.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the user for permissions and answers the caller with result 0 when all are granted, 1 when
 * any is denied.
 */
public class PermissionsActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Result 1 is set first so that leaving before the system answers reads as a denial.
        setResult(1);
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Starting from length > 0 makes an empty result, as when the request is interrupted,
        // count as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        setResult(granted ? 0 : 1);
        finish();
    }
}
