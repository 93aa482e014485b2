/*
 * Decrypts hex-encoded AES-CBC ciphertext with an IV and key taken from two native methods. The
 * constructor prepares the cipher once. Each decrypt call reinitializes the cipher, converts the
 * hex to bytes, decrypts, and shortens the result by its count of zero bytes.
 */
package com.melnorex.withmusicforfree.Mv_Other;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Mv_ScripSetting {

    public IvParameterSpec iv;
    public SecretKeySpec secretKey;
    public Cipher cipher;

    public Mv_ScripSetting() {
        // Cipher.init inside decrypt fails unless getBytes yields exactly 16 bytes for the CBC IV
        // and 16, 24 or 32 bytes for the AES key.
        iv = new IvParameterSpec(qwas().getBytes());
        secretKey = new SecretKeySpec(sawq().getBytes(), "AES");
        try {
            // With NoPadding, the ciphertext must be a whole number of 16-byte blocks; if
            // getInstance fails, the exception is only printed and cipher stays null.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static native String qwas();
    public static native String sawq();

    public byte[] decrypt(String code) throws Exception {
        if ((code == null) || (code.length() == 0)) {
            throw new Exception("Empty string");
        }
        try {
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            byte[] decoded = cipher.doFinal(hexToBytes(code));
            if (decoded.length <= 0) return decoded;
            // drop the zero bytes left by the padding
            int trimIndex = 0;
            // Every zero byte in the array is counted, not only the trailing ones, and that many
            // bytes are cut from the end; for 16 bytes ending in three zeros, the result is the
            // first 13.
            for (int i = decoded.length - 1; i >= 0; i--) if (decoded[i] == 0) trimIndex++;
            if (trimIndex > 0) {
                byte[] newArray = new byte[decoded.length - trimIndex];
                System.arraycopy(decoded, 0, newArray, 0, decoded.length - trimIndex);
                decoded = newArray;
            }
            return decoded;
        } catch (Exception e) {
            // Any failure comes back as a plain Exception whose message is the cause's text
            // prefixed with "[decrypt] ".
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    private static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            // Each pair of hex digits becomes one byte, so "0aff" gives {0x0a, (byte) 0xff}; an
            // odd final digit is ignored.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, (i * 2) + 2), 16);
            }
            return buffer;
        }
    }
}
