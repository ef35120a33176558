/*
 * Common base that several reply types here extend, adding nothing to ResponseMessage.
 */
package siji.yilu.com.bean;

import siji.yilu.com.net.ResponseMessage;

public class Bean extends ResponseMessage {
}
