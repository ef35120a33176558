/*
 * Reply whose data is a plain string.
 */
package siji.yilu.com.bean;

public class XiugaiBean extends Bean {

    public String data;
}
