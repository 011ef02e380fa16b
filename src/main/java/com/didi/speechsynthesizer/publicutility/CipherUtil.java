/*
 * Holds a fixed key, DES_KEY, that is handed out only as copies, and encrypts data in one pass
 * with a caller-chosen algorithm name, transformation, key and optional IV.
 */
package com.didi.speechsynthesizer.publicutility;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The request encryption the speech protocol uses. */
public final class CipherUtil {
    private static final byte[] DES_KEY = "ttsproto".getBytes(StandardCharsets.US_ASCII);

    private CipherUtil() {
    }

    public static byte[] getDESKey() {
        // A copy, so a caller that changes the returned array leaves the shared key as it is.
        return DES_KEY.clone();
    }

    public static byte[] encrypt(String algorithm, String transformation, byte[] key, byte[] iv, byte[] data)
            throws GeneralSecurityException {
        // A new Cipher on every call, so concurrent calls share no cipher state; a null IV passes
        // a null parameter spec to init.
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, algorithm), iv == null ? null : new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
