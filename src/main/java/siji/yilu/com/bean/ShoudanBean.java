/*
 * Reply with one record: int id and sendid, lat and lng strings, plus time, status, adcode, coors
 * and carnum, much like LoginBean's CarLocationVosBean.
 */
package siji.yilu.com.bean;

public class ShoudanBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int sendid;
        public String lat;
        public String lng;
        public String time;
        public String status;
        public String adcode;
        public String coors;
        public String carnum;
    }
}
