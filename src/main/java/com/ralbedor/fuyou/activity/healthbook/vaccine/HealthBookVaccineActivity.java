package com.ralbedor.fuyou.activity.healthbook.vaccine;

import com.prirenia.basictools.PlainActivity;

/**
 * 预防接种, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookVaccineActivity extends PlainActivity {
}
