// Stand-in for a Baidu map SDK engine style object (the SDK is not served): a colour and a width.
package com.baidu.platform.comapi.map;

public class an {
    public int color, width;

    public an a(int color) {
        this.color = color;
        return this;
    }

    public an b(int width) {
        this.width = width;
        return this;
    }
}
