package com.ralbedor.fuyou.activity.home;

import com.prirenia.basictools.PlainActivity;

/**
 * 健康检测, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthCheckActivity extends PlainActivity {
}
