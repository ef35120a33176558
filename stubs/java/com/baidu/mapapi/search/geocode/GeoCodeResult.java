// Stand-in for the Baidu map SDK's GeoCodeResult (the SDK is not served); the stand-in makes no forward geocoding.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
