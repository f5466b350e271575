package com.prirenia.hospitalmodule.activity.consult;

import com.prirenia.basictools.PlainActivity;

/**
 * 远程会诊, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ConsultActivity extends PlainActivity {
}
