/*
 * Decrypts hex-encoded AES-CBC ciphertext with an IV and key read from this class's own native
 * qwas and sawq. The steps match Mv_ScripSetting: init the cipher per call, hex to bytes, decrypt,
 * then shorten by the zero-byte count.
 */
package com.melnorex.withmusicforfree.Mv_Other;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Mv_Scripting {

    public IvParameterSpec iv ;
    public SecretKeySpec secretKey;
    public Cipher cipher;

    public Mv_Scripting() {
        iv = new IvParameterSpec(qwas().getBytes());
        // Cipher.init inside decrypt throws unless the IV bytes number exactly 16 and the key
        // bytes number 16, 24 or 32.
        secretKey = new SecretKeySpec(sawq().getBytes(), "AES");
        try {
            // NoPadding requires the ciphertext to fill whole 16-byte blocks; if getInstance
            // fails, cipher stays null and the error is only printed.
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
            final byte[] decoded = cipher.doFinal(hexToBytes(code));
            if (decoded.length > 0) {
                // drop the zero bytes left by the padding
                int trim = 0;
                // Zero bytes anywhere in the array add to trim, and that many bytes are removed
                // from the end; 32 bytes containing five zeros return the first 27.
                for (int i = decoded.length - 1; i >= 0; i--) if (decoded[i] == 0) trim++;
                if (trim > 0) {
                    byte[] newArray = new byte[decoded.length - trim];
                    System.arraycopy(decoded, 0, newArray, 0, decoded.length - trim);
                    return newArray;
                }
            }
            return decoded;
        } catch (Exception e) {
            // The original exception is replaced by one whose message carries the "[decrypt] "
            // prefix and the cause's message.
            throw new Exception("[decrypt] " + e.getMessage());
        }
    }

    private static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else if (str.length() < 2) {
            return null;
        } else {
            // Reads two hex digits per byte, so "7f00" becomes {0x7f, 0x00}; a final unpaired
            // digit is dropped.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++) {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }
}
