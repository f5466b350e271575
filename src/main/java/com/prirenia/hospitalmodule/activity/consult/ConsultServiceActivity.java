package com.prirenia.hospitalmodule.activity.consult;

import com.prirenia.basictools.PlainActivity;

/**
 * 医生服务, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ConsultServiceActivity extends PlainActivity {
}
