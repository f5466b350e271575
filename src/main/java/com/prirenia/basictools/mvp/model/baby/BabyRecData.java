/*
 * Groups one baby record into three parts, Nurse, Diaper and Sleep, each kept in its own field and
 * replaced only through its setter. All three are inner (non-static) classes, so an instance of
 * each needs an enclosing BabyRecData. Every value is a plain field with no checks. Nurse mixes
 * int amounts, which read as 0 when unset, with String amounts, while Diaper and Sleep keep every
 * value as a String.
 */
package com.prirenia.basictools.mvp.model.baby;

public class BabyRecData {

    /**
     * nurse, diaper and sleep start out null and stay null until their setters run, so a record
     * may carry only some of the three parts.
     */
    private Nurse nurse;

    private Diaper diaper;
    private Sleep sleep;


    public Nurse getNurse() {
        return nurse;
    }

    public void setNurse(Nurse nurse) {
        this.nurse = nurse;
    }

    public Diaper getDiaper() {
        return diaper;
    }

    public void setDiaper(Diaper diaper) {
        this.diaper = diaper;
    }

    public Sleep getSleep() {
        return sleep;
    }

    public void setSleep(Sleep sleep) {
        this.sleep = sleep;
    }

    /**
     * lnMin, rnMin, bfbMl and bfmMl are ints, so an absent value reads as 0 and cannot be told
     * apart from an explicit zero. lmMl and rmMl are Strings and read as null when absent.
     */
    public class Nurse {

        private String type;
        private int lnMin;
        private int rnMin;
        private int bfbMl;
        private int bfmMl;
        private String lmMl;
        private String rmMl;
        private String recordTime;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getLnMin() {
            return lnMin;
        }

        public void setLnMin(int lnMin) {
            this.lnMin = lnMin;
        }

        public int getRnMin() {
            return rnMin;
        }

        public void setRnMin(int rnMin) {
            this.rnMin = rnMin;
        }

        public int getBfbMl() {
            return bfbMl;
        }

        public void setBfbMl(int bfbMl) {
            this.bfbMl = bfbMl;
        }

        public int getBfmMl() {
            return bfmMl;
        }

        public void setBfmMl(int bfmMl) {
            this.bfmMl = bfmMl;
        }

        public String getLmMl() {
            return lmMl;
        }

        public void setLmMl(String lmMl) {
            this.lmMl = lmMl;
        }

        public String getRmMl() {
            return rmMl;
        }

        public void setRmMl(String rmMl) {
            this.rmMl = rmMl;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }


    }

    /**
     * Diaper keeps type, shitShape, shitColor, peeColor and recordTime as unchecked Strings.
     * recordTime is declared after its accessors, which Java allows.
     */
    public class Diaper {

        private String type;
        private String shitShape;
        private String shitColor;
        private String peeColor;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getShitShape() {
            return shitShape;
        }

        public void setShitShape(String shitShape) {
            this.shitShape = shitShape;
        }

        public String getShitColor() {
            return shitColor;
        }

        public void setShitColor(String shitColor) {
            this.shitColor = shitColor;
        }

        public String getPeeColor() {
            return peeColor;
        }

        public void setPeeColor(String peeColor) {
            this.peeColor = peeColor;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        private String recordTime;


    }

    /**
     * Sleep holds inTime, outTime and calculate as Strings. calculate is stored exactly as set and
     * is never derived from the two times within this class.
     */
    public class Sleep {

        private String inTime;
        private String outTime;
        private String calculate;

        public String getInTime() {
            return inTime;
        }

        public void setInTime(String inTime) {
            this.inTime = inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public void setOutTime(String outTime) {
            this.outTime = outTime;
        }

        public String getCalculate() {
            return calculate;
        }

        public void setCalculate(String calculate) {
            this.calculate = calculate;
        }
    }
}
