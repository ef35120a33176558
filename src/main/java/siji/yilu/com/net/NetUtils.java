/*
 * Holds the base addresses for the HTTP API and the WebSocket connection.
 */
package siji.yilu.com.net;

public class NetUtils {
    public static String BASEURL = "https://api-host.example/api/";
    public static String socketurl="wss://api-host.example/client/";

}
