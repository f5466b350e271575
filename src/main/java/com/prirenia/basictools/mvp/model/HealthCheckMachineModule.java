/*
 * Server answer holding one set of health-check machine readings in entity, where each measure is
 * a triple of reading, upper bound and lower bound. Every value is a String, and the class does no
 * parsing, range checks or comparison. A caller that flags an out-of-range reading must parse all
 * three strings itself. Only the nested data class is Serializable; the outer answer, like
 * BaseModule, is not.
 */
package com.prirenia.basictools.mvp.model;

import java.io.Serializable;

/**
 * The user's latest readings from the health-check machine.
 */
public class HealthCheckMachineModule extends BaseModule {
    /**
     * The single reading set; getEntity hands back this reference as is.
     */
    private HealthCheckMachineData entity;

    public HealthCheckMachineData getEntity() {
        return entity;
    }

    /**
     * n: the reading; h and l: the high and low of its normal range. Blood pressure has a high
     * (systolic) and a low (diastolic) reading, each with its range.
     */
    public static class HealthCheckMachineData implements Serializable {
        /**
         * Blood pressure fields pair by suffix: the PressHigh fields describe the systolic reading
         * and its range, and the PressLow fields describe the diastolic reading and its range. So
         * hPressLow is the upper bound of the low reading, not a high pressure.
         */
        private String nPressHigh, nPressLow, hPressHigh, lPressHigh, hPressLow, lPressLow;
        /**
         * Oxygen, weight, height and temperature each follow the same order of reading, upper
         * bound and lower bound.
         */
        private String nOxygen, hOxygen, lOxygen;
        private String nWeight, hWeight, lWeight;
        private String nHeight, hHeight, lHeight;
        private String nTemperature, hTemperature, lTemperature;

        /**
         * Every getter returns its field unchanged, so a missing value reaches the caller as it is
         * held.
         */
        public String getnPressHigh() {
            return nPressHigh;
        }

        public String getnPressLow() {
            return nPressLow;
        }

        public String gethPressHigh() {
            return hPressHigh;
        }

        public String getlPressHigh() {
            return lPressHigh;
        }

        public String gethPressLow() {
            return hPressLow;
        }

        public String getlPressLow() {
            return lPressLow;
        }

        public String getnOxygen() {
            return nOxygen;
        }

        public String gethOxygen() {
            return hOxygen;
        }

        public String getlOxygen() {
            return lOxygen;
        }

        public String getnWeight() {
            return nWeight;
        }

        public String gethWeight() {
            return hWeight;
        }

        public String getlWeight() {
            return lWeight;
        }

        public String getnHeight() {
            return nHeight;
        }

        public String gethHeight() {
            return hHeight;
        }

        public String getlHeight() {
            return lHeight;
        }

        public String getnTemperature() {
            return nTemperature;
        }

        public String gethTemperature() {
            return hTemperature;
        }

        public String getlTemperature() {
            return lTemperature;
        }
    }
}
