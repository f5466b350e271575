package com.ralbedor.fuyou.activity.healthbook.child;

import com.prirenia.basictools.PlainActivity;

/**
 * 编辑儿童, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookChildEditActivity extends PlainActivity {
}
