package com.ralbedor.fuyou.activity.healthbook.child;

import com.prirenia.basictools.PlainActivity;

/**
 * 生长曲线, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookChildGrowthCurveActivity extends PlainActivity {
}
