package com.ralbedor.fuyou.activity.healthbook.child;

import com.prirenia.basictools.PlainActivity;

/**
 * 儿童保健, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookChildActivity extends PlainActivity {
}
