// Stand-in for AndroidAutoSize's Subunits (not served): the subunit a layout may be adapted in.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
