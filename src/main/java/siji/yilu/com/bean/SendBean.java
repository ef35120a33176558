/*
 * Reply whose data is a plain string; not the same class as LoginBean.DataBean.SendBean.
 */
package siji.yilu.com.bean;

import java.io.Serializable;

public class SendBean extends Bean implements Serializable {

    public String data;
}
