package com.ralbedor.fuyou.activity;

import com.ralbedor.fuyou.WebUrlActivity;

/**
 * 网页: an app web page with its title; with "web_agree" it shows the agree button, which opens
 * AppointmentDepartmentActivity for "appointment_hospitial".
 */
public class NormalWebUrlActivity extends WebUrlActivity {
}
