/*
 * Encrypts a string into Base64 text and decrypts it back, using a 3DES key and CBC IV held as
 * constants. encode turns the text into UTF-8 bytes, encrypts them and Base64-encodes the result;
 * decode runs the same steps in reverse. Both build a fresh Cipher through cipher(mode), so no
 * cipher state is shared between calls, and any failure reaches the caller as an exception.
 */
package com.melladex.yingpu.util.rsa;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding) with the key and IV shared with the server; the cipher text
 * travels as Base64.
 */
public class Des3 {

    private final static String secretKey = "yingpu2017melladexapp000";
    private final static String iv = "01234567";
    private final static String encoding = "UTF-8";

    public static String encode(String plainText) throws Exception {
        Cipher cipher = cipher(Cipher.ENCRYPT_MODE);
        // PKCS5 padding always fills up to a whole 8-byte block: 5 plaintext bytes give 8 bytes of
        // cipher text (12 Base64 characters), and 16 bytes give 24.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encode(encryptData);
    }

    public static String decode(String encryptText) throws Exception {
        Cipher cipher = cipher(Cipher.DECRYPT_MODE);
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText));
        return new String(decryptData, encoding);
    }

    private static Cipher cipher(int mode) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        Key deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        // CBC mode for DESede needs an IV of exactly 8 bytes, one cipher block.
        cipher.init(mode, deskey, new IvParameterSpec(iv.getBytes(encoding)));
        return cipher;
    }
}
