package com.example.perunimodule.activity;

import com.prirenia.basictools.PlainActivity;

/**
 * 医生说, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class DoctorSayDetailActivity extends PlainActivity {
}
