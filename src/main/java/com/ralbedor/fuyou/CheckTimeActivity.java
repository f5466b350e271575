package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 产检时间, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class CheckTimeActivity extends PlainActivity {
}
