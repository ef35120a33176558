/*
 * Keys under which activities store and read the user model, the login flag and the car list.
 */
package siji.yilu.com;

public class Constant {

    public static final String usermodel = "usermodel";
    public static final String islogin = "islogin";
    public static final String cars = "cars";
}
