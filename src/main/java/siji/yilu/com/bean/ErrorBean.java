/*
 * Error reply: a status string plus a nested error message and int code.
 */
package siji.yilu.com.bean;

public class ErrorBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public String errMsg;
        public int errCode;
    }
}
