/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as colon-separated
 * uppercase hex and compares it with an expected value. getCertificateSHA1Fingerprint reads the
 * signature through PackageManager, parses it as X.509, digests the encoded certificate and
 * formats the digest with byte2HexFormatted. isCheck compares that result with the expected value.
 */
package com.eldero.android.complat;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 应用签名校验
 */
public class AppSignCheck {
    /**
     * Formats each byte as two uppercase hex digits joined by colons. Integer.toHexString
     * sign-extends negative bytes, so only the last two digits are kept: -1 gives ffffffff and
     * then FF, and 10 gives a, which is padded to 0A. So {10, -1} becomes 0A:FF.
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static String getCertificateSHA1Fingerprint() {
        PackageManager pm = UtilsInit.getApp().getPackageManager();
        String packageName = UtilsInit.getApp().getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] signatures = packageInfo != null ? packageInfo.signatures : new Signature[0];

        Signature sig = signatures[0];
        byte[] cert = sig.toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            if (cf != null) {
                c = (X509Certificate) cf.generateCertificate(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // If the certificate could not be parsed, the digest stays empty and the method
            // returns an empty fingerprint rather than null.
            byte[] publicKey = new byte[0];
            if (c != null) {
                publicKey = md.digest(c.getEncoded());
            }
            hexString = byte2HexFormatted(publicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hexString != null ? hexString.trim() : null;
    }

    public static boolean isCheck(String allSHA1ToString) {
        if (StringUtils.isEmpty(allSHA1ToString)) {
            return false;
        } else {
            String sing = getCertificateSHA1Fingerprint();
            // The comparison happens after trimming and is case-sensitive, so the expected value
            // must use the same uppercase colon-separated form. An empty input returns false
            // without reading the signature.
            return allSHA1ToString.trim().equals(sing);
        }
    }
}
