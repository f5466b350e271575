package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 医生消息, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class NewsDoctorActivity extends PlainActivity {
}
