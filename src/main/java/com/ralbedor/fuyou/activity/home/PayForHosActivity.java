package com.ralbedor.fuyou.activity.home;

import com.prirenia.basictools.PlainActivity;

/**
 * 住院缴费, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class PayForHosActivity extends PlainActivity {
}
