package com.example.perunimodule.activity;

import com.prirenia.basictools.PlainActivity;

/**
 * 专题详情, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class DoctorSpecialDetailActivity extends PlainActivity {
}
