package com.ralbedor.fuyou.activity.healthbook;

import com.prirenia.basictools.PlainActivity;

/**
 * 手册类型, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookTypeActivity extends PlainActivity {
}
