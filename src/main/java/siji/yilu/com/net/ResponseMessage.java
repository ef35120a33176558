/*
 * Holds only the status string read from a server JSON reply.
 */
package siji.yilu.com.net;

public class ResponseMessage {
    /**
     * status : success
     */
    public String status;

}
