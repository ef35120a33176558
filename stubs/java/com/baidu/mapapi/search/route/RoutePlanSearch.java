// Stand-in for the Baidu map SDK's route planner (the SDK is not served; routes come from its maker's servers):
// the route runs straight from node to node (from, each pass-by, to), one step per leg, with no traffic data.
// The answer arrives on the main looper.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RoutePlanSearch {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        List<PlanNode> nodes = new ArrayList<>();
        nodes.add(option.from);
        if (option.passBy != null) {
            nodes.addAll(option.passBy);
        }
        nodes.add(option.to);
        List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
        boolean found = true;
        for (int i = 0; i < nodes.size(); i++) {
            found &= nodes.get(i) != null && nodes.get(i).location != null;
            if (found && i > 0) {
                List<LatLng> leg = Arrays.asList(nodes.get(i - 1).location, nodes.get(i).location);
                steps.add(new DrivingRouteLine.DrivingStep(leg, null));
            }
        }
        final DrivingRouteResult result =
                new DrivingRouteResult(found ? Collections.singletonList(new DrivingRouteLine(steps)) : null);
        if (!found) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    // Drops the listener: an answer still on its way reaches no one.
    public void destroy() {
        listener = null;
    }
}
