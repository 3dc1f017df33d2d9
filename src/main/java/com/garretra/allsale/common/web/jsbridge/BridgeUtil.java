/*
 * Splits the return URLs with which the page answers the bridge, and turns an asset script into a
 * javascript: URL for the WebView. Both return-URL helpers strip the fixed prefix and split at the
 * first slash after it, so the data part may itself contain slashes.
 */
package com.garretra.allsale.common.web.jsbridge;

import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the JS bridge: the parts of its "junte://return/&lt;function&gt;/&lt;data&gt;" answers and the
 * loading of the page side's script from the app's assets.
 */
public class BridgeUtil {

    private static final String RETURN_DATA = "junte://return/";

    /** "javascript:WebViewJavascriptBridge._fetchQueue();" gives "_fetchQueue". */
    public static String parseFunctionName(String jsUrl) {
        // Strips the fixed prefix, then removes everything from the first "(" through the last
        // ");", so the arguments are dropped whatever they contain.
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    /** The function that answers: "junte://return/_fetchQueue/[...]" gives "_fetchQueue". */
    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(RETURN_DATA, "");
        int slash = temp.indexOf('/');
        return slash < 0 ? temp : temp.substring(0, slash);
    }

    /** The answer itself: "junte://return/_fetchQueue/[...]" gives "[...]" (null when there is none). */
    public static String getDataFromReturnUrl(String url) {
        String temp = url.replace(RETURN_DATA, "");
        int slash = temp.indexOf('/');
        return slash < 0 || slash == temp.length() - 1 ? null : temp.substring(slash + 1);
    }

    /** Runs a script of the app's assets in the page (its whole-line comments left out). */
    public static void loadLocalJs(WebView view, String path) {
        StringBuilder js = new StringBuilder("javascript:");
        try (InputStream in = view.getContext().getAssets().open(path);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A newline is kept after every line, so a trailing // comment after code still
                // ends at its own line and does not swallow the code that follows.
                if (!line.trim().startsWith("//")) {
                    js.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset loads nothing and leaves the page as it was.
            e.printStackTrace();
            return;
        }
        view.loadUrl(js.toString());
    }
}
