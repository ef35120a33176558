/*
 * Row type for a multi-type list adapter: all order fields sit flat on one object, and getItemType
 * picks the row kind from filepath alone. filepaths holds a list of paths beside the single
 * filepath, but it plays no part in choosing the type.
 */
package siji.yilu.com.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class OrderWaitBean2 implements MultiItemEntity {

    public int id;
    public int userid;
    /**
     * ordertime and ordernum are typed Object, so their runtime type depends on how the instance
     * was filled; cast only after checking.
     */
    public Object ordertime;
    public Object ordernum;
    public String saddress;
    public String sdetailedaddress;
    public String slng;
    public String slat;
    public String eaddress;
    public String edetailedaddress;
    public String elng;
    public String elat;
    public String time;
    public Object reason;
    public Object paytype;
    public int ispay;
    /**
     * amount is a double here, while distance and timelong are ints.
     */
    public double amount;
    public String count;
    public String status;
    public String ytime;
    public String city;
    public String adcode;
    public Object downtime;
    public Object finishtime;
    public Object carnum;

    public Object commentcontent;
    public int distance;
    public Object remark;
    public Object sendid;
    public int isdelete;
    public String createtime;
    public int timelong;
    public String filepath;
    public String adcodes;
    public String userphone;
    public String lat;
    public String lng;
    public Object sendtype;
    public Object score;
    public Object closeid;
    public Object closetime;
    public Object uptime;
    public Object formid;
    public int ordertype;
    public Object paytime;
public ArrayList<String> filepaths;
    /**
     * TextUtils.isEmpty treats null and "" alike, so both give type 0; any non-empty path such as
     * "x" gives 1.
     */
    @Override
    public int getItemType() {
        // 有语音文件路径时为类型1
return TextUtils.isEmpty(filepath)?0:1;
    }
}
