package com.ralbedor.fuyou.activity.home;

import com.prirenia.basictools.PlainActivity;

/**
 * 实名认证, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ReallyNameActivity extends PlainActivity {
}
