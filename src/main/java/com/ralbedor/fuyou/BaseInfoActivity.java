package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 基本信息, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class BaseInfoActivity extends PlainActivity {
}
