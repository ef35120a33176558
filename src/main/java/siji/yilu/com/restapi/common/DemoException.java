/*
 * Checked exception that only carries a message, passed to Exception.
 */
package siji.yilu.com.restapi.common;

public class DemoException extends Exception {

    public DemoException(String msg) {
        super(msg);
    }
}
