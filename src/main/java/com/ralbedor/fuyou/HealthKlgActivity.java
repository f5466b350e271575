package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 知识库, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthKlgActivity extends PlainActivity {
}
