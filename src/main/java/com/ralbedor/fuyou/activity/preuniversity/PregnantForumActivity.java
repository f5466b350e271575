package com.ralbedor.fuyou.activity.preuniversity;

import com.prirenia.basictools.PlainActivity;

/**
 * 孕妈课堂, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class PregnantForumActivity extends PlainActivity {
}
