/*
 * Collects userid strings in insertion order and renders them as a bracketed, comma-separated list
 * of {userid:"…"} entries.
 */
package siji.yilu.com.bean;

import java.util.ArrayList;
import java.util.List;

public class Userids {
    List<String> userids = new ArrayList<>();

    public void add(String userid) {
        userids.add(userid);
    }

    /**
     * Returns the internal list itself, so edits made by the caller change this object.
     */
    public List<String> getUserids() {
        return userids;
    }

    @Override
    public String toString() {
        String str = "";
        // A comma follows every entry but the last: "7" then "9" yields
        // [{userid:"7"},{userid:"9"}], and an empty list yields [].
        for (int i = 0; i < userids.size(); i++) {
            if (i == userids.size() - 1) {
                str += "{userid:\"" + userids.get(i) + "\"}";
            } else {
                str += "{userid:\"" + userids.get(i) + "\"},";
            }
        }
        return "[" + str + "]";
    }
}
