/*
 * Reply with a status and a DataBean whose values, balance and counts included, are all strings.
 */
package siji.yilu.com.bean;

public class OrderBean {

    /**
     * Shared label constants; tingdan is the shouche text extended with a suffix and an ellipsis.
     */
    public final static String shouche="听单";
    public final static String tingdan="听单中...";

    public String status;
    public DataBean data;

    public static class DataBean {
        public String balance;
        public String freeze;
        public String available;
        public String flag;
        public String ordercount;
        public String status;
        public String sendid;
    }
}
