/*
 * Turns a version-check JSON reply into the update library's UpdateEntity by reading it with Gson
 * into VersionBean. Both parseJson overloads share getParseResult, and the callback form passes
 * its result straight to the callback. isAsyncParser returns false, which marks the parsing as
 * synchronous.
 */
package siji.yilu.com.util;

import android.support.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import siji.yilu.com.bean.VersionBean;

public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return getParseResult(json);
    }

    private UpdateEntity getParseResult(String json) {
        VersionBean bean = new Gson().fromJson(json, VersionBean.class);
        if (bean != null) {
            // An update exists only when the installed version code is strictly lower: installed 5
            // with version "6" gives true, and with "5" gives false. version must be an integer
            // string, or parseInt throws NumberFormatException.
            boolean hasUpdate = AppUtils.getAppVersionCode() < Integer.parseInt(bean.data.version);

            int versionCode = Integer.parseInt(bean.data.version);
            String updateLog = bean.data.content;
            String apkUrl = bean.data.url;
            // isforce "0" means the update is optional
            boolean isIgnorable = bean.data.isforce.equals("0");
            return new UpdateEntity().setHasUpdate(hasUpdate)
                    .setIsIgnorable(isIgnorable)
                    .setVersionCode(versionCode)
                    .setVersionName(versionCode + "")
                    .setUpdateContent(updateLog)
                    .setDownloadUrl(apkUrl);
        }
        // Gson returns null for empty input, so this case yields a null entity.
        return null;
    }

    @Override
    public void parseJson(String json, @NonNull IUpdateParseCallback callback) throws Exception {
        UpdateEntity updateEntity = getParseResult(json);
        callback.onParseResult(updateEntity);
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }
}
