package com.prirenia.hospitalmodule.activity.qa;

import com.prirenia.basictools.PlainActivity;

/**
 * 我的提问, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class MyQuestionActivity extends PlainActivity {
}
