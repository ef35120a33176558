/*
 * Paged reply: DataBeanX carries the paging counters and the rows of one page as a list of
 * DataBean order records, each with start and end addresses, string coordinates, amount, status
 * and times.
 */
package siji.yilu.com.bean;

import java.util.List;

public class LishiBean {

    public String status;
    public DataBeanX data;

    /**
     * Paging envelope where numsPerPage, totalPages, currentPage and count are ints and data holds
     * only the rows of the current page.
     */
    public static class DataBeanX {
        public int numsPerPage;
        public int totalPages;
        public int currentPage;
        public int count;
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String ordernum;
            public String ordertime;
            public String saddress;
            /**
             * Coordinates are strings, so callers must parse them, e.g. Double.parseDouble(slat),
             * before doing any maths.
             */
            public String slng;
            public String slat;
            public String eaddress;
            public String elng;
            public String elat;
            public String time;
            /**
             * Typed Object so the field can hold whatever value shape it is given, including null.
             */
            public Object reason;
            public String paytype;
            /**
             * amount is a double here but a String in OrderDetailBean and OrderItem, so moving
             * amounts between these types needs a conversion.
             */
            public double amount;
            public String count;
            public String status;
            public String downtime;
            public String sdetailedaddress;
            public String edetailedaddress;
            public int sendid;
            public Object closetime;
            public Object closeid;
            public String uptime;
            public String ytime;
            public String city;
            public String adcode;
            public String finishtime;
            public Object formid;
            public int userid;
            public String carnum;
        }
    }
}
