package siji.yilu.com.bean;

import java.util.ArrayList;

/**
 * One page of waiting or voice orders. total counts every match, not only this page.
 */
public class OrderWaitBean {
    public String status;
    public DataBean data;

    public static class DataBean {
        public ArrayList<OrderWaitBean2> list;
        public int total;
        public boolean isLastPage;
    }
}
