package com.ralbedor.fuyou.activity.healthbook.vaccine;

import com.prirenia.basictools.PlainActivity;

/**
 * 自费疫苗, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class HealthBookVaccinePayActivity extends PlainActivity {
}
