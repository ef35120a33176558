package siji.yilu.com.bean;

/**
 * New tab counts for an open OrderDengdaiActivity, in tab order.
 */
public class RedEvent {
    public String num1;
    public String num2;
    public String num3;

    public RedEvent(String num1, String num2, String num3) {
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
    }
}
