// Stand-in for XUpdate's update builder (XUpdate is not served): asks the configured http service
// for the update URL, hands the answer to the parser and, when there is an update, shows a prompt
// whose "更新" downloads the file into the cache dir and opens the package installer with it.
// Failures reach the configured OnUpdateFailureListener; UI work runs on the main thread.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;

public class UpdateManager {
    private final Context context;
    private final XUpdate config = XUpdate.get();
    private String url;
    private IUpdateParser parser;

    UpdateManager(Context context) {
        this.context = context;
    }

    public UpdateManager updateUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager updateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public void update() {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                onMain(() -> parse(result));
            }

            @Override
            public void onError(Throwable error) {
                fail(UpdateError.CHECK_HTTP, error);
            }
        };
        if (config.isGet) config.httpService.asyncGet(url, config.params, callback);
        else config.httpService.asyncPost(url, config.params, callback);
    }

    private void parse(String json) {
        try {
            if (parser.isAsyncParser()) parser.parseJson(json, entity -> onMain(() -> prompt(entity)));
            else prompt(parser.parseJson(json));
        } catch (Exception e) {
            fail(UpdateError.CHECK_PARSE, e);
        }
    }

    private void prompt(final UpdateEntity entity) {
        if (entity == null) {
            fail(UpdateError.CHECK_PARSE, new IllegalArgumentException("no update information"));
            return;
        }
        // No update ends the check silently in this stub, while XUpdate reports a no-new-version
        // error to the failure listener.
        if (!entity.isHasUpdate()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(entity.isIgnorable())
                .setPositiveButton("更新", (dialog, which) -> download(entity));
        if (entity.isIgnorable()) builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void download(UpdateEntity entity) {
        String name = Uri.parse(entity.getDownloadUrl()).getLastPathSegment();
        config.httpService.download(entity.getDownloadUrl(), context.getCacheDir().getPath(),
                name == null ? "update.apk" : name, new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() { }

                    @Override
                    public void onProgress(float progress, long total) { }

                    @Override
                    public void onSuccess(File file) {
                        onMain(() -> install(file));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        fail(UpdateError.DOWNLOAD, throwable);
                    }
                });
    }

    private void install(File file) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private void fail(int code, Throwable error) {
        final OnUpdateFailureListener listener = config.failureListener;
        if (listener != null) onMain(() -> listener.onFailure(new UpdateError(code, String.valueOf(error))));
    }

    private static void onMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else new Handler(Looper.getMainLooper()).post(task);
    }
}
