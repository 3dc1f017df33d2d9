/*
 * Resolves image references to local file paths and reads files whole into memory. getFilePath
 * handles the three URI forms and, as a last resort, copies a content stream into the cache.
 * encodeImage and getRealFilePath route into it, readFileBytes and its two aliases read whole
 * files, and copy is the stream loop they all share.
 */
package com.garretra.allsale.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class FileUtil {

    /**
     * A picked image as a local file path: a plain path stays, "file://" loses its scheme, and a
     * "content://" URI gives the media file's path, or else a copy of its bytes in the cache dir.
     */
    public static String getFilePath(Context context, String uri) {
        if (uri == null) {
            return null;
        }
        if (uri.startsWith("file://")) {
            return Uri.parse(uri).getPath();
        }
        if (!uri.startsWith("content://")) {
            // Anything without one of the two schemes is taken to be a path already.
            return uri;
        }
        Uri contentUri = Uri.parse(uri);
        Cursor cursor = context.getContentResolver().query(contentUri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            try {
                // No row, or a null DATA value, falls through to the copy below.
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        // The copy is named from the URI's last segment plus .jpg: ".../images/media/42" gives
        // "42.jpg" in the cache dir. It overwrites an earlier copy of the same name.
        File copy = new File(context.getCacheDir(), contentUri.getLastPathSegment() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(contentUri);
             OutputStream out = new FileOutputStream(copy)) {
            copy(in, out);
        } catch (IOException e) {
            // A failed copy returns the content URI itself, so the result is not always a file
            // path. A null stream also counts as a failure, because copy throws for it.
            return uri;
        }
        return copy.getAbsolutePath();
    }

    public static String getRealFilePath(Context context, String uri) {
        return getFilePath(context, uri);
    }

    /**
     * An image reference for upload: http URLs stay as they are, a local pick becomes its file
     * path.
     */
    public static String encodeImage(Context context, String image) {
        // Anything starting with http, https included, is passed through unchanged; null stays
        // null.
        if (image == null || image.startsWith("http")) {
            return image;
        }
        return getFilePath(context, image);
    }

    /**
     * Reads each file whole, keeping the keys. A file that cannot be read throws.
     */
    public static Map<String, byte[]> readFileBytes(Map<String, File> files) throws IOException {
        // A HashMap, so the iteration order of the given map is not kept.
        Map<String, byte[]> result = new HashMap<>();
        for (Map.Entry<String, File> entry : files.entrySet()) {
            // Each file is closed as soon as it has been read. One failure stops the whole call,
            // so no partial map is ever returned.
            try (InputStream in = new FileInputStream(entry.getValue())) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                copy(in, out);
                result.put(entry.getKey(), out.toByteArray());
            }
        }
        return result;
    }

    public static Map<String, byte[]> filesToBytes(Map<String, File> files) throws IOException {
        return readFileBytes(files);
    }

    public static Map<String, byte[]> readAsBytes(Map<String, File> files) throws IOException {
        return readFileBytes(files);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (in == null) {
            throw new IOException("no stream");
        }
        byte[] buffer = new byte[8192];
        int n;
        // Stops at the end of the stream (-1). With a non-empty buffer a read never returns 0, so
        // "> 0" ends at the same point.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Creates the directory and its parents; true when it exists afterwards.
     */
    public static boolean makeDirs(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
