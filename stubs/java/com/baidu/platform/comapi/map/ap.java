// Stand-in for a Baidu map SDK engine line style (the SDK is not served): a kind, a colour and a width.
package com.baidu.platform.comapi.map;

public class ap {
    public int kind, color, width;

    public ap d(int kind) {
        this.kind = kind;
        return this;
    }

    public ap a(int color) {
        this.color = color;
        return this;
    }

    public ap b(int width) {
        this.width = width;
        return this;
    }
}
