/*
 * Encrypts a string under a fresh UUID key, then stores the key and the Base64 ciphertext together
 * as JSON, and reverses this on read. encryptString and decryptString share the ContextDecorate
 * held in the field and the byte-level Triple DES methods inherited from Cryptographic.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

public class CryptographicString extends Cryptographic implements ICryptographicString {
    private IContextDecorate contextDecorate;

    public CryptographicString() {
        contextDecorate = new ContextDecorate();
    }

    @Override
    public String encryptString(String source) {
        // Null or empty input returns null, which StorageString stores as "".
        if (!TextUtils.isEmpty(source)) {
            String result = null;
            try {
                // Each call makes a new key, so encrypting "abc" twice gives two different JSON
                // strings; its 3 UTF-8 bytes are padded to one 8-byte block before Base64.
                String key = generateUuid();
                byte[] sourceBytes = source.getBytes(DATA_CHARSET);
                byte[] encodeBytes = encryptBytes(sourceBytes, key);
                encodeBytes = Base64.encode(encodeBytes, Base64.DEFAULT);
                String encodedValue = new String(encodeBytes, DATA_CHARSET);
                result = contextDecorate.encodeJson(key, encodedValue);
            } catch (UnsupportedEncodingException e) {
                String errorString = stackTraceToString(e);
                reportEncryptFailure(source, errorString);
            }
            return result;
        } else {
            return null;
        }

    }


    @Override
    public String decryptString(String encrypted) {
        String result = null;
        String key = null;
        String value = null;
        // Text that is not a brace-wrapped JSON object gives a null key and value, and is returned
        // unchanged by the else branch, as is JSON missing either member.
        key = contextDecorate.extractKey(encrypted);
        value = contextDecorate.extractValue(encrypted);
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            try {
                byte[] encodeBytes = value.getBytes(DATA_CHARSET);
                encodeBytes = Base64.decode(encodeBytes, Base64.DEFAULT);
                byte[] sourceBytes = decryptBytes(encodeBytes, key);
                // decryptBytes reports a wrong key or damaged data as null.
                if (sourceBytes == null) {
                    return null;
                }
                result = new String(sourceBytes, DATA_CHARSET);
            } catch (UnsupportedEncodingException e) {
                String errorString = stackTraceToString(e);
                reportDecryptFailure(value, errorString);
                return null;
            }
        } else {
            result = encrypted;
        }
        return result;
    }


    private void reportDecryptFailure(String source, String warning) {
    }

    private void reportEncryptFailure(String source, String warning) {
    }

    /**
     * StringWriter keeps its buffer after close, so toString still returns the full trace; the
     * IOException branch exists only because of close's declared signature.
     */
    private String stackTraceToString(Exception e) {
        String errorString;
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw, true);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
            sw.close();
            pw.close();
            errorString = sw.toString();
        } catch (IOException e1) {
            e1.printStackTrace();
            errorString = null;
        }
        return errorString;
    }
}
