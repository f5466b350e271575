/*
 * Set on each PeriodDay's type when the calendar is filled.
 */
package com.ralbedor.fuyou.period;

/**
 * 日期类型：安全期、月经期、预测的月经期、危险期（排卵期）
 */
public enum PeriodType {
    TYPE_SAFE, TYPE_MENSTRUATION, TYPE_CALCULATE, TYPE_DANGEROUS
}
