/*
 * Process-wide static fields that stay null until some code assigns them.
 */
package siji.yilu.com;

public class CacheData {
    public static String imei;
    public static String username;
}
