/*
 * Plain holder of four strings, way, orderid, message and mynewid, with no constructor or logic.
 */
package siji.yilu.com.bean;

public class JieDanBean {

    public String way;

    public String orderid;
    public String message;


    public String mynewid;

}
