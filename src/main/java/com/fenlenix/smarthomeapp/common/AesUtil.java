/*
 * Encrypts a text string with AES and returns the ciphertext as Base64 on a single line. encrypt
 * does the cipher work and passes the raw bytes to toBase64. Any failure in either step is printed
 * and becomes a null result instead of being thrown.
 */
package com.fenlenix.smarthomeapp.common;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static String toBase64(byte[] bytes) {
        try {
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("TrulyRandom")
    public static String encrypt(String content, String password) {
        try {
            // Null or empty content or password skips encryption and falls through to the final
            // null return. The password's bytes are used as the key exactly as they are, so they
            // must be 16, 24 or 32 bytes long. Any other length makes init throw, and the catch
            // turns that into null.
            if (password != null && password.length() > 0 && content != null && content.length() > 0) {
                SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                byte[] byteContent = content.getBytes(StandardCharsets.UTF_8);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                byte[] result = cipher.doFinal(byteContent);
                return toBase64(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }
}
