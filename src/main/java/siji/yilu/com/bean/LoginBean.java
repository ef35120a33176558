/*
 * Login reply: extends Bean and adds data with the account record, a list of car location records
 * and a token string. Every class here implements Serializable, because Java serialization of a
 * LoginBean throws NotSerializableException if any object reachable from it is not serializable.
 */
package siji.yilu.com.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginBean extends Bean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        public SendBean send;
        public ArrayList<CarLocationVosBean> carLocationVos;
        public String token;

        public static class SendBean implements Serializable {
            public String id;
            public String username;
            public String mobile;
            public String password;
            /**
             * Gson reads and writes this field under the JSON key status, so the Java name can
             * change without changing the key.
             */
            @SerializedName("status")
            public String statusX;
            public String adcode;
            public String city;
            public String carnum;
            public String time;
            public String pushid;
            public String pushtype;
            public String mswitch;
        }

        /**
         * TingdanBean.DataBean also holds a list of this type, so changes here affect both
         * replies.
         */
        public static class CarLocationVosBean implements Serializable {
            public int sendid;
            public String lat;
            public String lng;
            public String coors;
            public String time;
            @SerializedName("status")
            public String statusX;
            public String adcode;
            public String number;
            public String areaname;
            public int isdelete;
            public String carnum;
        }
    }
}
