/*
 * Starts a download on its own thread, streams the response body into a file in the given folder,
 * and passes every listener call to the main thread through one Handler. download checks its
 * inputs and picks the file name. fetch does the HTTP work and returns 0 or an error code, and the
 * thread turns that code into one final listener call. The inherited canceled flag is reset at
 * start and read on the download thread, both inside the copy loop and after it. Once it is true,
 * copying stops, the partial file is deleted and the final callback is skipped.
 */
package com.garretra.allsale.autoupdate.product.custom.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Downloads the update file into the given folder on a thread of its own and reports to the
 * listener on the main thread: onStart, onProgress (0-100), then onComplete(path of the file) or
 * onError (1002 download failed, 1003 timeout, 1004 no connection).
 */
public class DefaultDownLoader extends AbstractDownLoader {

    /**
     * Bound to the main looper, so every listener method runs on the UI thread whichever thread
     * posts it. Posts keep their order, so onStart always comes before any onProgress.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DefaultDownLoader(IDownLoadListener listener) {
        super(listener);
    }

    /**
     * @return false when the download cannot start (no address, or the folder cannot be made).
     */
    @Override
    public boolean download(final String url, String path) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        // An existing folder is used as it is; otherwise mkdirs must create it and its parents. A
        // failure returns before any thread starts, so the listener hears nothing.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        String name = fileName(url);
        final File target = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        // Reset before the thread starts, so a flag left true by an earlier download does not stop
        // this one at once.
        canceled = false;
        new Thread(() -> {
            mainHandler.post(listener::onStart);
            int error = fetch(url, target);
            // A canceled download can still return 0, because the loop simply stops reading, so
            // the flag is checked as well as the code; either way the partial file is removed.
            if (canceled || error != 0) {
                target.delete();
            }
            // No final callback after a cancel; otherwise exactly one of onError or onComplete.
            if (!canceled) {
                mainHandler.post(() -> {
                    if (error != 0) {
                        listener.onError(error);
                    } else {
                        listener.onComplete(target.getAbsolutePath());
                    }
                });
            }
        }, "update-download").start();
        return true;
    }

    /** The file name at the end of the address, without its query. */
    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** @return 0 when the file is complete, or the error code. */
    private int fetch(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any answer other than 200 is reported as a failed download (1002) without its body
            // being read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return 1002;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                // The flag is checked before each read, so a cancel takes effect after at most one
                // more 8 KB block or one blocked read, which the 15 s read timeout bounds.
                while (!canceled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Whole percent of the declared length: 3,000,000 of 8,000,000 bytes gives 37.
                    // Without a length (-1) it stays 0 for the whole download. Posting only on a
                    // change keeps the main queue to about 101 messages.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        mainHandler.post(() -> listener.onProgress(progress));
                    }
                }
            }
            return 0;
        } catch (SocketTimeoutException e) {
            return 1003;
        } catch (ConnectException | UnknownHostException e) {
            return 1004;
        } catch (IOException e) {
            // The catches run from most to least specific: timeouts and connection failures are
            // IOExceptions too, so this one only takes what they leave.
            return 1002;
        } finally {
            // Runs on every return path, the early 1002 included.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
