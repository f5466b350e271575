package com.ralbedor.fuyou.activity.hospital;

import com.prirenia.basictools.PlainActivity;

/**
 * 医院, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HospitalWebActivity extends PlainActivity {
}
