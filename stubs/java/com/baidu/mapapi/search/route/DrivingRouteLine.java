// Stand-in for the Baidu map SDK's DrivingRouteLine (the SDK is not served): a route as its steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class DrivingRouteLine {
    private final List<DrivingStep> steps;

    public DrivingRouteLine(List<DrivingStep> steps) {
        this.steps = steps;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {
        private final List<LatLng> wayPoints;
        private final int[] trafficList;

        // trafficList: a traffic level for each segment, or null when there is no traffic data.
        public DrivingStep(List<LatLng> wayPoints, int[] trafficList) {
            this.wayPoints = wayPoints;
            this.trafficList = trafficList;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int[] getTrafficList() {
            return trafficList;
        }
    }
}
