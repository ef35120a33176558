/*
 * Event carrying one text message, set at construction; msg stays public and writable.
 */
package siji.yilu.com.bean;

public class ChongqiEvent {
    public String msg;

    public ChongqiEvent(String msg) {
        this.msg = msg;
    }
}
