/*
 * Reply whose data is a single int beside the status string.
 */
package siji.yilu.com.bean;

public class RedBean {

    public String status;
    public int data;
}
