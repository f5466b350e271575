package com.prirenia.hospitalmodule.activity.qa;

import com.prirenia.basictools.PlainActivity;

/**
 * 搜索问题, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class SearchQuestionActivity extends PlainActivity {
}
