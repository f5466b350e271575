/*
 * Pairs two lists from one response, detail records and statistic totals. Each list stays null
 * until its setter runs, and the getters return the stored list itself.
 */
package com.prirenia.basictools.mvp.model.baby;

import java.util.List;

public class BabyCountData {

    private List<BabyCountDetailData> detail;
    private List<BabyCountTotalData> statistic;

    public List<BabyCountDetailData> getDetail() {
        return detail;
    }

    public void setDetail(List<BabyCountDetailData> detail) {
        this.detail = detail;
    }

    public List<BabyCountTotalData> getStatistic() {
        return statistic;
    }

    public void setStatistic(List<BabyCountTotalData> statistic) {
        this.statistic = statistic;
    }
}
