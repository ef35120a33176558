/*
 * Parses a string as a double and returns 0 when the text is not a number.
 */
package siji.yilu.com;

public class StringUtil {
    public static double printDouble(String s) {
        double r;
        try {
            r = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
        return r;
    }
}
