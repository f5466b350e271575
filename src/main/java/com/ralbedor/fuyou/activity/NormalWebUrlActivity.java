package com.ralbedor.fuyou.activity;

import com.prirenia.basictools.PlainActivity;

/**
 * 网页, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class NormalWebUrlActivity extends PlainActivity {
}
