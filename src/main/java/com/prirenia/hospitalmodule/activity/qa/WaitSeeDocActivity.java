package com.prirenia.hospitalmodule.activity.qa;

import com.prirenia.basictools.PlainActivity;

/**
 * 候诊, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class WaitSeeDocActivity extends PlainActivity {
}
