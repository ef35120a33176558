/*
 * Event bundling an order id, a message and an id; the orderContent argument becomes msg and
 * mynewid becomes mynewsid.
 */
package siji.yilu.com.bean;

public class QuerenEvent {
    public String orderid;
    public String msg;
    public String mynewsid;

    public QuerenEvent(String orderid, String orderContent, String mynewid) {
        this.orderid = orderid;
        this.msg = orderContent;
        this.mynewsid=mynewid;
    }
}
