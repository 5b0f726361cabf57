/*
 * Hostname verifier whose shared instance passes every check to the platform's default
 * HttpsURLConnection verifier, so a host is accepted only when that default accepts it for the
 * session.
 */
package com.galvevia.cleanexpert;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

    @Override
    public final boolean verify(String host, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
