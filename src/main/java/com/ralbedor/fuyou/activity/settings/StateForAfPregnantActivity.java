package com.ralbedor.fuyou.activity.settings;

import com.prirenia.basictools.PlainActivity;

/**
 * 产后设置, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class StateForAfPregnantActivity extends PlainActivity {
}
