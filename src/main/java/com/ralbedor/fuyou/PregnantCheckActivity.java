package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 产检报告, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class PregnantCheckActivity extends PlainActivity {
}
