package com.ralbedor.fuyou.activity.healthbook.unpregnant;

import com.prirenia.basictools.PlainActivity;

/**
 * 经期记录, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookUnPeriodActvity extends PlainActivity {
}
