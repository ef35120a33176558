/*
 * Reply carrying one order in full: userid and sendid with their mobiles, order type, start and
 * end addresses with string coordinates, amount, status, payment and closing fields, and user
 * details such as nickname and openid.
 */
package siji.yilu.com.bean;

public class OrderDetailBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int userid;
        public String usermobile;
        public int sendid;
        public String sendmobile;
        public int sendtype;
        public String sendname;
        public int ordertype;
        public String ordernum;
        public String time;
        public String ytime;
        public String ordertime;
        public String saddress;
        /**
         * Coordinates are strings and must be parsed before any distance or map use.
         */
        public String slng;
        public String slat;
        public String sdetailedaddress;
        public String eaddress;
        public String elng;
        public String elat;
        public String edetailedaddress;
        /**
         * Fields typed Object, such as reason, closeid, the times, paytype and score, take any
         * value shape, so callers must check the runtime type before casting.
         */
        public Object reason;
        public String count;
        /**
         * amount is a String here, unlike the double in LishiBean and OrderWaitBean2.
         */
        public String amount;
        public String status;
        public Object closeid;
        public Object closetime;
        public Object finishtime;
        public Object downtime;
        public int ispay;
        public Object paytype;
        public String remark;
        public Object paytime;
        public Object score;
        public String city;
        public String adcode;
        public Object commentcontent;
        public Object uptime;
        public String nickname;
        public String openid;
        public String carnum;
    }
}
