package com.ralbedor.fuyou.activity.preuniversity;

import com.prirenia.basictools.PlainActivity;

/**
 * 直播付费, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class PayForLiveActivity extends PlainActivity {
}
