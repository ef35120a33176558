// Stand-in for the Baidu map SDK engine's base map (the SDK is not served): the trace patch only holds it.
package com.baidu.mapsdkplatform.comapi.map;

public class c {
}
