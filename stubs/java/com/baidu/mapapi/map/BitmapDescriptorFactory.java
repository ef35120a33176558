// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (the SDK is not served): it decodes the named asset
// of the app given to SDKInitializer.initialize. A missing or unreadable asset gives null.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.io.InputStream;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAsset(String name) {
        return decode(name, new BitmapFactory.Options());
    }

    // The asset is taken as drawn for 160 dpi and scaled to the screen's density.
    public static BitmapDescriptor fromAssetWithDpi(String name) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inDensity = DisplayMetrics.DENSITY_DEFAULT;
        o.inTargetDensity = SDKInitializer.getContext().getResources().getDisplayMetrics().densityDpi;
        return decode(name, o);
    }

    private static BitmapDescriptor decode(String name, BitmapFactory.Options o) {
        try (InputStream in = SDKInitializer.getContext().getAssets().open(name)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            return bitmap == null ? null : new BitmapDescriptor(bitmap);
        } catch (IOException e) {
            return null;
        }
    }
}
