/*
 * Holds one calendar day for the period view and maps its PeriodType to a display label, an ARGB
 * colour and a percentage string. Menstruation and calculated days get the same result in each
 * mapping, and danger days are labelled as the ovulation period.
 */
package com.ralbedor.fuyou.period;

public class PeriodDay {
    /**
     * 日
     */
    public int day;

    /**
     * 月
     */
    public int month;

    /**
     * 年
     */
    public int year;

    /**
     * 是否为今天
     */
    public boolean isToday;

    /**
     * 日期类型
     */
    public PeriodType type;

    /**
     * 日期是否启用
     */
    public boolean enabled;

    /**
     * 月经期背景标记：1 左侧透明，2 右侧透明
     */
    public int menstruationIndex;

    /**
     * 用于计算概率的天数偏移
     */
    public int offset;

    /**
     * Read only by getPercent for danger days, at index offset + 5, so offset must lie between -5
     * and 4. For example, offset -5 gives "31%", 0 gives "90%" and 4 gives "22%".
     */
    private String[] percentages = new String[]{"31%", "36%", "45%", "58%", "72%", "90%", "67%", "49%", "31%", "22%"};

    /**
     * 是否被选中
     */
    public boolean selected = false;

    /**
     * @param isToday 是否为今天
     * @param enabled 日期是否启用
     */
    public PeriodDay(int day, int month, int year, boolean isToday, PeriodType type, int menstruationIndex, boolean enabled) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.isToday = isToday;
        this.type = type;
        this.menstruationIndex = menstruationIndex;
        this.enabled = enabled;
    }

    public String getLabel() {
        if (type == PeriodType.TYPE_CALCULATE || type == PeriodType.TYPE_MENSTRUATION) {
            return "月经期";
        } else {
            if (type == PeriodType.TYPE_DANGEROUS) {
                return "排卵期";
            } else {
                return "安全期";
            }
        }
    }

    public int getColor() {
        if (type == PeriodType.TYPE_CALCULATE || type == PeriodType.TYPE_MENSTRUATION) {
            return 0xFFFF4473;
        } else {
            if (type == PeriodType.TYPE_DANGEROUS) {
                return 0xFFFF9966;
            } else {
                return 0xFF66CCCC;
            }
        }
    }

    /**
     * The constructor never sets offset, so it stays 0 unless assigned from outside; that gives
     * "6%" for menstruation, "90%" for danger and "19%" for safe days.
     */
    public String getPercent() {
        // 月经期
        if (type == PeriodType.TYPE_MENSTRUATION || type == PeriodType.TYPE_CALCULATE)
            switch (offset) {
                // Offsets 0 to 3 give 6%, 4%, 2% and 4%; any other value, negatives included,
                // gives 6%.
                case 0:
                    return "6%";
                case 1:
                    return "4%";
                case 2:
                    return "2%";
                case 3:
                    return "4%";
                default:
                    return "6%";
            }
        else if (type == PeriodType.TYPE_DANGEROUS) {
            return percentages[offset + 5];
        } else {
            // Safe days use integer arithmetic scaled by 90/100 and truncated. Offset -1 gives
            // 25*90/100 = 22%, -5 gives 9*90/100 = 8%, 0 gives 22*90/100 = 19% and 4 gives
            // 15*90/100 = 13%. Anything below -7 or above 12 is fixed at "6%".
            String percent;
            if (offset < 0) {
                if (Math.abs(offset) <= 4) {
                    percent = (25 - (Math.abs(offset) - 1) * 5) * 90 / 100 + "%";
                } else if (Math.abs(offset) <= 7) {
                    percent = (10 - (Math.abs(offset) - 4)) * 90 / 100 + "%";
                } else {
                    percent = "6%";
                }
            } else {
                if (offset <= 3) {
                    percent = (20 - (offset - 1) * 2) * 90 / 100 + "%";
                } else if (offset <= 12) {
                    percent = (16 - (offset - 3)) * 90 / 100 + "%";
                } else {
                    percent = "6%";
                }
            }
            return percent;
        }
    }
}
