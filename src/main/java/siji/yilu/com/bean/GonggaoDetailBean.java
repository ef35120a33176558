/*
 * Reply wrapping a single record in DataBean; status appears twice, as a String at the top and as
 * an int inside data.
 */
package siji.yilu.com.bean;

public class GonggaoDetailBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int type;
        public String content;
        public int status;
        public String createtime;
        public int isdelete;
        public String modifytime;
        public String adcode;
    }
}
