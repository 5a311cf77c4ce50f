/*
 * Offers an MD5 hex digest and a pair of AES helpers that turn a seed string and text into a
 * Base64 token and back. Both AES methods derive the same 128-bit key from the seed, so a value
 * only decrypts with the seed it was encrypted with. encryptAES throws IllegalStateException on
 * failure, while decryptAES reports failure as an empty string.
 */
package com.obtenia.taxplan.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密工具类：MD5摘要和AES加解密（缓存用）
 */
public class EncryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String AES_MODE = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    /**
     * MD5摘要，返回32位小写十六进制
     */
    public static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, so each byte prints
                // as exactly two hex digits and 16 bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES加密：密钥由种子的SHA-256前16字节得出，随机IV放在密文前，整体Base64输出
     */
    public static String encryptAES(String seed, String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call means the same text encrypts differently each time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(seed), new IvParameterSpec(iv));
            // Null is encrypted as an empty string; PKCS5 padding fills up to whole 16-byte
            // blocks, e.g. 5 bytes of text become 16 bytes of ciphertext, which makes 32 bytes
            // with the IV, or 44 Base64 characters.
            byte[] encrypted = cipher.doFinal((value == null ? "" : value).getBytes(UTF_8));
            byte[] result = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, result, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES解密，与encryptAES对应；内容无法解密时返回空串
     */
    public static String decryptAES(String seed, String value) {
        try {
            byte[] data = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(AES_MODE);
            cipher.init(Cipher.DECRYPT_MODE, getKey(seed), new IvParameterSpec(data, 0, IV_LENGTH));
            // Everything after the first 16 bytes is ciphertext; data shorter than the IV, or a
            // wrong seed that spoils the padding, ends in the empty-string branch.
            byte[] decrypted = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
            return new String(decrypted, UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec getKey(String seed) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(UTF_8));
        // SHA-256 yields 32 bytes; keeping the first 16 gives an AES-128 key.
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }
}
