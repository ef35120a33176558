/*
 * Reply whose data type declares no fields.
 */
package siji.yilu.com.bean;

public class WangjiBean2  extends Bean{


    public DataBean data;

    public static class DataBean {
    }
}
