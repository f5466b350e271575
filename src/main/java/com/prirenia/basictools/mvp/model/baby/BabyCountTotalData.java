package com.prirenia.basictools.mvp.model.baby;

/**
 * One kind of record (喂奶, 换尿布, 睡眠) and how many the day has.
 */
public class BabyCountTotalData {
    private String name;
    private int count;

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
