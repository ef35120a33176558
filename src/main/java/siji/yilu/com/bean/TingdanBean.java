/*
 * Reply whose data holds a flag string and a list of LoginBean car location records; only the
 * inner DataBean is Serializable.
 */
package siji.yilu.com.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TingdanBean {

    public String status;
    public DataBean data;

    public static class DataBean implements Serializable {
        public ArrayList<LoginBean.DataBean.CarLocationVosBean> carLocationVos;
        public String flag;
    }
}
