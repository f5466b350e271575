package com.prirenia.basictools.mvp.model.home;

public class TodayFocusData {
}
