/*
 * Reply whose data carries a single phoneNum string.
 */
package siji.yilu.com.bean;

public class WangjiBean extends Bean {


    public DataBean data;

    public static class DataBean {
        public String phoneNum;
    }
}
