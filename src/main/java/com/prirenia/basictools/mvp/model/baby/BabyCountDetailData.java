package com.prirenia.basictools.mvp.model.baby;

public class BabyCountDetailData {
}
