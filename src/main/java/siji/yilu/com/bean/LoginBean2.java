/*
 * Login reply variant whose data is the account record itself, with the same fields as
 * LoginBean.DataBean.SendBean but no car list or token.
 */
package siji.yilu.com.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginBean2 extends Bean implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {
        public String id;
        public String username;
        public String mobile;
        public String password;
        /**
         * Gson maps this field to the JSON key status, as in LoginBean.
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
}
