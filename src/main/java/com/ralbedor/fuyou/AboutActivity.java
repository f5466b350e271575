package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 关于我们, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class AboutActivity extends PlainActivity {
}
