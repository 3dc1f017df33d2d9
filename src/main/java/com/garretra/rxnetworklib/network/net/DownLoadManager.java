/*
 * Writes a downloaded response body to a file named after the URL's last path segment, on the
 * calling thread. It then gives the callback the absolute path, or an ApiException from
 * ExceptionEngine on failure, using the URL as the tag.
 */
package com.garretra.rxnetworklib.network.net;

import android.content.Context;
import android.net.Uri;

import com.garretra.rxnetworklib.network.callback.AbstractCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 把下载的响应体存成文件（应用外部文件目录，没有时用缓存目录），文件路径交给回调的 onSuccess。
 */
public class DownLoadManager {

    private final AbstractCallback callback;

    private DownLoadManager(AbstractCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns a new instance on every call, bound to the given callback, which may be null.
     */
    public static DownLoadManager getInstance(AbstractCallback callback) {
        return new DownLoadManager(callback);
    }

    public void saveFile(Context context, String url, ResponseBody body) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getCacheDir();
        }
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path segment is saved as download. An existing file with the same name is
        // truncated and overwritten.
        File file = new File(dir, name == null || name.isEmpty() ? "download" : name);
        // try-with-resources closes both streams whether copying finishes or fails.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial file, so a failed download leaves nothing behind.
            file.delete();
            if (callback != null) {
                callback.onError(url, ExceptionEngine.handleException(e));
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess(url, file.getAbsolutePath());
        }
    }
}
