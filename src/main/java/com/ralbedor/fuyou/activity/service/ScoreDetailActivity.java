package com.ralbedor.fuyou.activity.service;

import com.prirenia.basictools.PlainActivity;

/**
 * 积分明细, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class ScoreDetailActivity extends PlainActivity {
}
