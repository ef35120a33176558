/*
 * Reply with one release record; version and isforce are strings, so checks need string comparison
 * or parsing.
 */
package siji.yilu.com.bean;

public class VersionBean {

    public String status;
    public DataBean data;

    public static class DataBean {
        public int id;
        public String url;
        public String time;
        public String content;
        public String version;
        public String name;
        public String isforce;
        public String type;
    }
}
