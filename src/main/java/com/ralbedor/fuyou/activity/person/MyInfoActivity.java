package com.ralbedor.fuyou.activity.person;

import com.prirenia.basictools.PlainActivity;

/**
 * 个人资料, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class MyInfoActivity extends PlainActivity {
}
