/*
 * Robolectric test that sends untrusted-certificate SSL errors, built from embedded certificates,
 * to the WebView client under test, logging each handler decision. It checks when a confirmation
 * dialog appears and that an answer is reused only for the same host and certificate within one
 * client instance. The test backend is shut down after each test.
 */
package com.ali.auth.third.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import support.TestBackend;

/**
 * The framework Application replaces the manifest's, so no app start-up code runs for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SslErrorClientTest {
    @After
    public void finish() {
        TestBackend.finish();
    }

    /**
     * Holds one letter per handler decision, P for proceed and C for cancel, shared by every
     * handler in a test. The asserts compare the whole sequence, so order matters.
     */
    private final StringBuilder log = new StringBuilder();

    private SslErrorHandler handler() {
        return new SslErrorHandler() {
            @Override
            public void proceed() {
                log.append('P');
            }

            @Override
            public void cancel() {
                log.append('C');
            }
        };
    }

    /** Self-signed, valid 2020-01-01 to 2030-01-01: CN=shop; another CN=shop of the same names and dates; CN=other. */
    private static final String SHOP = "MIIBNDCB26ADAgECAggttmldvUvClDAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRzaG9wMB4XDTIwMDEwMTAwMDAwMFoXDTMwMDEwMTAwMDAwMFowDzENMAsGA1UEAxMEc2hvcDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABLIBj45+gt8uxe3vBLP1WFvfR3HWCkN9A70FFS0D3xbGCWImklbA/bovnGyyOP2fhzdjKrFUlHBZshBN3TEB6ACjITAfMB0GA1UdDgQWBBRH3wW6AJvKnJmtpbJzVL4M5ZoEFjAKBggqhkjOPQQDAgNIADBFAiEAzTbxyaUhek9mtllxEUhS4W9gKCWlsXMEmflUXPkuuw8CIEgdqabBQ4uoiNoNVDYad8nT6SZUnd6g9GLrFMjQWE+1";
    private static final String SHOP_OTHER_KEY = "MIIBNDCB26ADAgECAggTTM4aBv0UsjAKBggqhkjOPQQDAjAPMQ0wCwYDVQQDEwRzaG9wMB4XDTIwMDEwMTAwMDAwMFoXDTMwMDEwMTAwMDAwMFowDzENMAsGA1UEAxMEc2hvcDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABNU381tU4YPUPLCs+GclGff/vKux32hIZEdO/16BirlKS/ghb5hzv4bnLJV8nTPL7R6rSxsPsCFFi7v+PWqGd16jITAfMB0GA1UdDgQWBBRkV34g+2LEBzzZ32W1VpOrFgs5ojAKBggqhkjOPQQDAgNIADBFAiAUqMebd/6b4XjjmNgXFP7OwTbOp/xSQ7EGzw5yJWNfxQIhAKMIG0CQD+pJT63jOxLOsmbf96oli1/jguSL4in0Nd2Y";
    private static final String OTHER = "MIIBNTCB3aADAgECAghKTBhsI6kVXzAKBggqhkjOPQQDAjAQMQ4wDAYDVQQDEwVvdGhlcjAeFw0yMDAxMDEwMDAwMDBaFw0zMDAxMDEwMDAwMDBaMBAxDjAMBgNVBAMTBW90aGVyMFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEA/puaIFIAFQtidPVJTsV2zDsebqbqJ7OfGpEDvNCgrURWb6V4/nAkIuVWKlDy5czfaXi1ZXiG0E5O7dUqMv+6qMhMB8wHQYDVR0OBBYEFAg90H4oRPWgx3/7FeHOjqU4Z1ZaMAoGCCqGSM49BAMCA0cAMEQCIHC+MBuhdxDL1y2DU6s1dwTd6mhhcSYufV2RaPyShd+KAiBeGxyOJcEF3zik/gMOHzrz5buYP/IeGUmCUQdT/AdyXQ==";

    /**
     * Decodes the Base64 text into DER, parses it as X.509 and wraps it in an SSL_UNTRUSTED error
     * for the URL. A parse failure is rethrown unchecked, so callers need no throws clause.
     */
    private static SslError error(String url, String der) {
        try {
            X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(der)));
            return new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(x509), url);
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a button of the newest dialog, then idles the main looper so the click's posted work,
     * including the handler call, runs before the log is checked.
     */
    private static void click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void asksOnceThenProceedsOnlyForTheApprovedHostAndCertificate() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebView web = new WebView(activity);
        a client = new a(activity);
        web.setWebViewClient(client);

        // The first error for a host shows a dialog, and its positive button proceeds.
        client.onReceivedSslError(web, handler(), error("https://shop.example/x", SHOP));
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("安全证书错误", Shadows.shadowOf(first).getTitle().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("P", log.toString());

        // Expected: another path on the approved host with the same certificate proceeds without
        // asking. Another host, a different certificate, and one with matching names but another
        // key are each cancelled. None of these four opens a dialog.
        client.onReceivedSslError(web, handler(), error("https://shop.example/y", SHOP));
        client.onReceivedSslError(web, handler(), error("https://other.example/", SHOP));
        client.onReceivedSslError(web, handler(), error("https://shop.example/", OTHER));
        client.onReceivedSslError(web, handler(), error("https://shop.example/", SHOP_OTHER_KEY));
        assertSame(first, ShadowAlertDialog.getLatestDialog());
        assertEquals("PPCCC", log.toString());

        // A new client asks again for the same host and certificate, so an approval is not shared
        // between instances.
        a declined = new a(activity);
        declined.onReceivedSslError(web, handler(), error("https://shop.example/x", SHOP));
        assertNotSame(first, ShadowAlertDialog.getLatestDialog());
        // The neutral button cancels. The repeated error is then cancelled at once with no click,
        // which gives the last two C's.
        click(DialogInterface.BUTTON_NEUTRAL);
        declined.onReceivedSslError(web, handler(), error("https://shop.example/x", SHOP));
        assertEquals("PPCCCCC", log.toString());
    }
}
