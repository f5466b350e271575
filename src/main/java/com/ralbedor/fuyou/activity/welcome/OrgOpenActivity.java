package com.ralbedor.fuyou.activity.welcome;

import com.prirenia.basictools.PlainActivity;

/**
 * 机构开通, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class OrgOpenActivity extends PlainActivity {
}
