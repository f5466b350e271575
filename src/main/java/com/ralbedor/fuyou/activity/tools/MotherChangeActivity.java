package com.ralbedor.fuyou.activity.tools;

import com.prirenia.basictools.PlainActivity;

/**
 * 妈妈变化, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class MotherChangeActivity extends PlainActivity {
}
