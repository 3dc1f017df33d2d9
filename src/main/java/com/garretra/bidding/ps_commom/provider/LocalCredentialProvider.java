/*
 * Produces COS client credentials that are signed on the device from a fixed secret id and key.
 * Each call to b() builds a key-time window that starts at the current second and lasts duration
 * seconds. It signs that window text with HMAC-SHA1 under the secret key and wraps the id, the
 * signature and the window in BasicQCloudCredentials. The three constructor values are the only
 * state, and each call reads them without changing them.
 */
package com.garretra.bidding.ps_commom.provider;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.BasicQCloudCredentials;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地计算签名的凭证提供者
 */

public class LocalCredentialProvider extends BasicLifecycleCredentialProvider {

    private long duration; // 临时密钥有效时长，单位是秒
    private String secretId;
    private String secretKey;

    public LocalCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }

    private String hmacSha1Sign(String key, String qKeyTime) {
        if (key == null) {
            try {
                throw new IllegalArgumentException("secretKey is null");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (qKeyTime == null) {
            try {
                throw new IllegalArgumentException("qKeyTime is null");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Signs the UTF-8 bytes of the window text with the UTF-8 bytes of the key and hands the
        // raw digest to StringUtils.a; any of the three checked failures is printed and falls
        // through to the null return.
        try {
            byte[] keyBytes = key.getBytes("utf-8");
            SecretKeySpec signingKey = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(qKeyTime.getBytes("utf-8"));
            return StringUtils.a(rawHmac);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public QCloudLifecycleCredentials b() throws CosXmlClientException {
        // Times are whole seconds since the epoch: a start of 1000 with a duration of 600 gives
        // the window text "1000;1600", which is both signed and passed on as the key time.
        long startTime = System.currentTimeMillis() / 1000;
        long expiredTime = startTime + duration;
        String qKeyTime = startTime + ";" + expiredTime;
        String signature = hmacSha1Sign(secretKey, qKeyTime);
        return new BasicQCloudCredentials(secretId, signature, qKeyTime);
    }
}
