/*
 * Empty class with no fields or methods.
 */
package siji.yilu.com.bean;

public class SendConfirmOrderBean {
}
