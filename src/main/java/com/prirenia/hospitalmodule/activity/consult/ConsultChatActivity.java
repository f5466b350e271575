package com.prirenia.hospitalmodule.activity.consult;

import com.prirenia.basictools.PlainActivity;

/**
 * 会诊咨询, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ConsultChatActivity extends PlainActivity {
}
