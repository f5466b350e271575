package com.ralbedor.fuyou.activity.hospital;

import com.prirenia.basictools.PlainActivity;

/**
 * 费用清单, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HospitalDetailedListActivity extends PlainActivity {
}
