package siji.yilu.com.bean;

import java.util.ArrayList;

/**
 * One page of notices. Only status and data.list are read.
 */
public class GonggaolistBean {
    public String status;
    public DataBean data;

    public static class DataBean {
        public ArrayList<ListBean> list;

        public static class ListBean {
            public long id;
            public String content;
        }
    }
}
