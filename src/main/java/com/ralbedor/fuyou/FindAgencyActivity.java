package com.ralbedor.fuyou;

import com.prirenia.basictools.PlainActivity;

/**
 * 查找机构, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class FindAgencyActivity extends PlainActivity {
}
