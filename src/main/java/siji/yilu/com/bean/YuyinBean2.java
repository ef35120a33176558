/*
 * Flat record of a file path with its timelong, position strings, adcodes and user phone, the same
 * names OrderWaitBean2 uses.
 */
package siji.yilu.com.bean;

public class YuyinBean2 {

    public int id;
    public int userid;
    public String filepath;
    public String lng;
    public String lat;
    public String adcodes;
    public String userphone;
    public String createtime;
    public int timelong;
    public int isdelete;
}
