/*
 * Reply holding a status string and a list of OrderItem entries.
 */
package siji.yilu.com.bean;

import java.util.ArrayList;

public class DangqianOrder {

    public String status;
    public ArrayList<OrderItem> data;


}
