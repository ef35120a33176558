/*
 * Event with no fields; its type alone is the signal.
 */
package siji.yilu.com.bean;

public class ToLoginEvent {
}
