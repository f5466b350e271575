/*
 * Binds a fragment's annotated views to the view it inflates, releases them when that view is
 * destroyed, and supplies two date formatters.
 */
package com.prirenia.basictools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: binds the fragment's views once its view exists.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onViewCreated and used in onDestroyView, so a subclass that skips super.onViewCreated
     * leaves it null.
     */
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Builds a new SimpleDateFormat on every call, so callers on different threads share no
     * formatter state; the day comes out as year-month-day with two-digit month and day.
     */
    public String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public String formatDateTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
