package com.example.perunimodule;

import java.util.Locale;

public class TimeFormatter {

    /** A time in milliseconds as minutes and seconds: 65000 gives "01:05". */
    public static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
