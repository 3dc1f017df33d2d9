/*
 * Triple DES encryption and decryption of byte arrays under a key made from a string, plus random
 * UUID strings that CryptographicString uses as per-value keys.
 */
package com.garretra.allsale.sharedpreferences.cryptographic;

import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Cryptographic implements ICryptographic {

    public Cryptographic() {
    }

    public String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public byte[] encryptBytes(byte[] sourceBytes, String key) {
        try {
            // DESedeKeySpec takes the first 24 bytes of the key's UTF-8 form, so a 36-character
            // UUID string is long enough, while a shorter key throws inside the try.
            DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(DATA_CHARSET));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_GENERATE);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(sourceBytes);
        } catch (Exception e) {
            // Any failure, including a short key or a provider without the transformation, returns
            // null instead of throwing.
            return null;
        }
    }

    public byte[] decryptBytes(byte[] encodeBytes, String key) {
        try {
            DESedeKeySpec keySpec = new DESedeKeySpec(key.getBytes(DATA_CHARSET));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_GENERATE);
            SecretKey secretKey = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(encodeBytes);
        } catch (Exception e) {
            // A wrong key or damaged ciphertext also ends here, with null.
            return null;
        }
    }

}
