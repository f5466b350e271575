package com.ralbedor.fuyou.activity.healthbook.pregnant;

import com.prirenia.basictools.PlainActivity;

/**
 * 胎儿监护, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookFetalActivity extends PlainActivity {
}
