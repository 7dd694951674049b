/*
 * Wraps the SM4 cipher to turn strings into Base64 ciphertext and back, in CBC mode with a
 * caller-supplied IV and in ECB mode. Each call builds a fresh SM4Context with padding on and sets
 * the mode: 1 on the encrypt paths, 0 on the decrypt paths. It then loads the key for the matching
 * direction and runs one cryptCbc or cryptEcb pass, so calls share nothing. A value only
 * round-trips when both sides use the same key, IV, mode and charset.
 */
package com.eldero.android.product.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sm4.SM4;
import sm4.SM4Context;

public class SM4Utils {

    /**
     * Base64-decodes d, decrypts it with the key and IV, and decodes the plain bytes with charset;
     * an unknown charset name or bad input surfaces as the thrown exception.
     */
    public static String decryptDataCBC(String d, String sm4key, String iv, String charset) throws Exception  {
        String result = null ;

        SM4Context ctx = new SM4Context();
        ctx.isPadding = true ;
        ctx.mode = 0;

        // getBytes() with no argument uses the platform default charset, so the key and IV bytes
        // follow it, while the data uses the charset argument.
        byte[] keyBytes = sm4key.getBytes();
        byte[] ivBytes = iv.getBytes();
        SM4.setKeyDec(ctx, keyBytes);
        byte[] cipherText = new base64.Base64Decoder().decode(d);
        byte[] plainText = SM4.cryptCbc(ctx, ivBytes, cipherText);

        result = new String(plainText, charset);
        return result;
    }

    public static String encryptDataCBC(String d, String sm4key, String iv, String charset) throws Exception  {
        String result = null ;

        SM4Context ctx = new SM4Context();
        ctx.isPadding = true ;
        ctx.mode = 1;

        byte[] keyBytes = sm4key.getBytes();
        byte[] ivBytes = iv.getBytes();
        SM4.setKeyEnc(ctx, keyBytes);
        // The plain text is encoded with the caller's charset before encryption, so decryptDataCBC
        // must be given the same charset.
        byte[] encryptedData = SM4.cryptCbc(ctx,ivBytes, d.getBytes(charset));
        result = new base64.Base64Encoder().encode(encryptedData);
        if (result != null && result.trim().length() > 0) {
            // Removes every whitespace character, line breaks included, so the Base64 result is
            // one unbroken line.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(result);
            result = m.replaceAll("");
        }
        return result;
    }

    /**
     * Works like decryptDataCBC but in ECB mode with no IV, so equal plaintext blocks give equal
     * ciphertext blocks.
     */
    public static String decryptDataECB(String d, String sm4key, String charset) throws Exception  {
        String result = null ;

        SM4Context ctx = new SM4Context();
        ctx.isPadding = true ;
        ctx.mode = 0;

        byte[] keyBytes = sm4key.getBytes();
        SM4.setKeyDec(ctx, keyBytes);
        byte[] cipherText = new base64.Base64Decoder().decode(d);
        byte[] plainText = SM4.cryptEcb(ctx, cipherText);

        result = new String(plainText, charset);
        return result;
    }

    public static String encryptDataECB(String d, String sm4key, String charset) throws Exception  {
        String result = null ;

        SM4Context ctx = new SM4Context();
        ctx.isPadding = true ;
        ctx.mode = 1;

        byte[] keyBytes = sm4key.getBytes();
        SM4.setKeyEnc(ctx, keyBytes);
        byte[] encryptedData = SM4.cryptEcb(ctx, d.getBytes(charset));
        result = new base64.Base64Encoder().encode(encryptedData);
        if (result != null && result.trim().length() > 0) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(result);
            result = m.replaceAll("");
        }
        return result;
    }

}
