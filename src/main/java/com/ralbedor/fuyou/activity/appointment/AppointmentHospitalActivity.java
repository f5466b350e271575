package com.ralbedor.fuyou.activity.appointment;

import com.prirenia.basictools.PlainActivity;

/**
 * 预约医院, in its plainest form: a screen titled by its name or the title it is sent.
 */
public class AppointmentHospitalActivity extends PlainActivity {
}
