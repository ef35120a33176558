/*
 * Event carrying one string, orderContent, taken from the constructor argument.
 */
package siji.yilu.com.bean;

public class NewOrderEvent {


    public String orderContent;


    public NewOrderEvent(String content) {
        this.orderContent = content;
    }
}
