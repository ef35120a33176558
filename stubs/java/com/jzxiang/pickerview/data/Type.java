// Stand-in for jzxiang's pickerview Type (not served as a plain Maven artifact): which fields the
// picker shows; the app only picks date and time together.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL
}
