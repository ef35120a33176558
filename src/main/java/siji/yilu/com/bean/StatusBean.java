/*
 * Reply where both status and data are plain strings.
 */
package siji.yilu.com.bean;

public class StatusBean {

    public String status;
    public String data;
}
