/*
 * Reply whose status starts as "" so status.equals(...) on a fresh instance won't throw.
 */
package siji.yilu.com.bean;

public class getCarStatusBean {

    public String status = "";
    public DataBean data;

    public static class DataBean {
        public String status;
    }
}
