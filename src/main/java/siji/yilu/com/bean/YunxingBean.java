/*
 * Reply with one record holding two position pairs as strings, lat/lng and dlat/dlng with
 * daddress, plus int id, sendid and isdelete.
 */
package siji.yilu.com.bean;

public class YunxingBean extends Bean {

    public DataBean data;

    public static class DataBean {

        public int id;
        public int sendid;
        public String carnum;
        public String daddress;
        public String dlat;
        public String dlng;
        public String time;
        /**
         * isdirection is a String, not a boolean, so tests must compare its text.
         */
        public String isdirection;
        public String status;
        public String adcode;
        public String lat;
        public String lng;
        public String number;
        public String areaname;
        public int isdelete;
        public String coors;
    }
}
