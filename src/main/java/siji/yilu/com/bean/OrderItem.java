/*
 * Entry in DangqianOrder's list: a flag, a lat and lng pair and an int id beside a nested
 * PtripOnlineVoBean with the order's addresses, coordinates, amount, status and phone strings. The
 * nested ids, userid and sendid included, are strings while OrderItem.id is an int, so comparisons
 * across them need a conversion.
 */
package siji.yilu.com.bean;

public class OrderItem {

    public PtripOnlineVoBean ptripOnlineVo;
    public String flag;
    public String lat;
    public String lng;
    public int id;

    public static class PtripOnlineVoBean {
        public String id;
        public String userid;
        public String ordertime;
        public String ordernum;
        public String saddress;
        public String slng;
        public String slat;
        public String eaddress;
        public String elng;
        public String elat;
        public String time;
        public Object reason;
        public int ispay;
        public String amount;
        public String count;
        public String status;
        public String phone;
        public String sdetailedaddress;
        public String edetailedaddress;
        public String sendid;
        public Object closetime;
        public Object closeid;
        public Object uptime;
        public String ytime;
        public String city;
        public String adcode;
        public Object downtime;
        public Object finishtime;
        /**
         * startduration and endduration are strings; any arithmetic on them needs parsing first.
         */
        public String startduration;
        public String endduration;
        public String phonestr;
    }
}
