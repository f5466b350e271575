/*
 * Holds a list of appointment time slots alongside the fields inherited from BaseModule. Each slot
 * stores its identifiers, start and end times, registration flag and queue number as strings. Two
 * getters shape values for display: getQueueNo turns a null or empty queue number into an empty
 * string, and getStartEndTime appends ":00" to the stored times.
 */
package com.prirenia.basictools.mvp.model.appointment;

import android.text.TextUtils;

import com.prirenia.basictools.mvp.model.BaseModule;

import java.util.List;

public class AppointmentTimeModule extends BaseModule{

    /**
     * Stays null until setList runs, and getList returns this same list object.
     */
    private List<AppointmentTimeData> list;

    public void setList(List<AppointmentTimeData> list) {
        this.list = list;
    }

    public List<AppointmentTimeData> getList() {
        return list;
    }

    /**
     * AppointmentTimeData is an inner (non-static) class, so each instance needs an enclosing
     * AppointmentTimeModule.
     */
    public class AppointmentTimeData{

        private String parttimeid;
        private String scheduleid;
        private String starttime;
        private String endtime;
        private String regflag;
        private String queueNo;

        /**
         * 获取队列号
         * @return 为空时返回空字符串
         */
        public String getQueueNo() {
            return TextUtils.isEmpty(queueNo) ? "" : queueNo;
        }

        public void setQueueNo(String queueNo) {
            this.queueNo = queueNo;
        }

        public String getParttimeid() {
            return parttimeid;
        }

        public void setParttimeid(String parttimeid) {
            this.parttimeid = parttimeid;
        }

        public String getScheduleid() {
            return scheduleid;
        }

        public void setScheduleid(String scheduleid) {
            this.scheduleid = scheduleid;
        }

        public String getStarttime() {
            return starttime;
        }

        /**
         * With starttime "9" and endtime "10" this gives "9:00-10:00", and with endtime null or
         * empty it gives "9:00". A null starttime is concatenated as the text "null".
         */
        public String getStartEndTime() {
            return TextUtils.isEmpty(endtime) ? starttime + ":00" : starttime + ":00" + "-" + endtime + ":00";
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getRegflag() {
            return regflag;
        }

        public void setRegflag(String regflag) {
            this.regflag = regflag;
        }
    }
}
