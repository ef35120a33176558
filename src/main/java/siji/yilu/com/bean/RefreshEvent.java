/*
 * Event with no fields; its type alone is the signal to a receiver.
 */
package siji.yilu.com.bean;

public class RefreshEvent {
}
