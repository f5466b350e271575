package com.ralbedor.fuyou.widget.home;

/**
 * A home-screen widget; only named as a field type so far.
 */
public class HomeWidget {
}
