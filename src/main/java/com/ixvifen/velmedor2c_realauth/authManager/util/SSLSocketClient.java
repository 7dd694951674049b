/*
 * Builds the TLS pieces for the real-name requests. The socket factory's trust manager forwards
 * server checks to the platform's default X509 trust manager. The hostname verifier forwards to
 * HttpsURLConnection's default verifier. Both are made fresh on each call, and callers pass them
 * to their HTTP client themselves.
 */
package com.ixvifen.velmedor2c_realauth.authManager.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The TLS set-up of the real-name requests: server certificates are checked against the platform's
 * trusted authorities and the host name is verified.
 */
public class SSLSocketClient {

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            final X509TrustManager platformTrustManager = platformTrustManager();
            // Null key managers mean no client certificate is offered; the wrapper only forwards,
            // so server acceptance follows the platform store.
            context.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    // A chain the platform store rejects throws CertificateException, and that
                    // fails the handshake.
                    platformTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platformTrustManager.getAcceptedIssuers();
                }
            }}, new SecureRandom());
            return context.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure, including a missing X509 manager, reaches callers as an unchecked
            // exception instead of a factory.
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        // The default verifier is looked up on every verify call, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier change also applies here.
        return (hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted authorities.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        // Reached only when the default algorithm yields no X509 manager; getSSLSocketFactory
        // catches this and rethrows it wrapped.
        throw new GeneralSecurityException("No X509TrustManager available");
    }
}
