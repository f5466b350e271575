package com.example.perunimodule.live.play;

import com.prirenia.basictools.PlainActivity;

/**
 * 直播, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class TCLivePlayerActivity extends PlainActivity {
}
