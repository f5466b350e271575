package com.ralbedor.fuyou.activity.hospital;

import com.ralbedor.fuyou.WebUrlActivity;

/**
 * 医院: the bound hospital's home page.
 */
public class HospitalWebActivity extends WebUrlActivity {
}
