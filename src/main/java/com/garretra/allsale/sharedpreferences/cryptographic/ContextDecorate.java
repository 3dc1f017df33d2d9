/*
 * Packs a key and a value into a JSON object string and reads each back, giving
 * CryptographicString its stored format {"key":...,"value":...}.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

import org.json.JSONException;
import org.json.JSONObject;

public class ContextDecorate implements IContextDecorate {
    public ContextDecorate() {
    }

    @Override
    public String extractKey(String source) {
        // Only text wrapped in braces is parsed; anything else, or malformed JSON, yields null,
        // and a missing "key" member yields "" from optString, which decryptString treats as plain
        // stored text.
        if (source.startsWith("{") && source.endsWith("}")) {
            try {
                JSONObject json = new JSONObject(source);
                return json.optString("key");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String extractValue(String source) {
        if (source.startsWith("{") && source.endsWith("}")) {
            try {
                JSONObject json = new JSONObject(source);
                return json.optString("value");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String encodeJson(String key, String value) {
        try {
            JSONObject json = new JSONObject();
            json.put("key", key);
            json.put("value", value);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null after printing the stack trace if JSONObject.put rejects an entry.
            return null;
        }
    }
}
