// Stand-in for the Baidu map SDK's GeoCoder (the SDK is not served; addresses come from its maker's servers):
// the address of a point is written plainly from its coordinates. The answer arrives on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Locale;

public class GeoCoder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng p = option.location;
        String address = p == null ? null : String.format(Locale.US, "纬度%.5f 经度%.5f", p.latitude, p.longitude);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address, p);
        if (p == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        main.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    // Drops the listener: an answer still on its way reaches no one.
    public void destroy() {
        listener = null;
    }
}
