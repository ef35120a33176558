// Stand-in for the Baidu map SDK's route result listener (the SDK is not served); only driving routes are planned.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetDrivingRouteResult(DrivingRouteResult result);
}
