package com.ralbedor.fuyou.activity.healthbook.pregnant;

import com.prirenia.basictools.PlainActivity;

/**
 * 分娩记录, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookGiveBirthActivity extends PlainActivity {
}
