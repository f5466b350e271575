package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 经期日历, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class PeriodActivity extends PlainActivity {
}
