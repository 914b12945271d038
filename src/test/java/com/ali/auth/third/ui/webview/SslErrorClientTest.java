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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SslErrorClientTest {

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

    private static SslError error(String url, String issuedTo) {
        SslCertificate cert = new SslCertificate(issuedTo, "CN=ca", "2020-01-01", "2030-01-01");
        return new SslError(SslError.SSL_UNTRUSTED, cert, url);
    }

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

        client.onReceivedSslError(web, handler(), error("https://shop.example/x", "CN=shop"));
        AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("安全证书错误", Shadows.shadowOf(first).getTitle().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("P", log.toString());

        client.onReceivedSslError(web, handler(), error("https://shop.example/y", "CN=shop"));
        client.onReceivedSslError(web, handler(), error("https://other.example/", "CN=shop"));
        client.onReceivedSslError(web, handler(), error("https://shop.example/", "CN=other"));
        assertSame(first, ShadowAlertDialog.getLatestDialog());
        assertEquals("PPCC", log.toString());

        a declined = new a(activity);
        declined.onReceivedSslError(web, handler(), error("https://shop.example/x", "CN=shop"));
        assertNotSame(first, ShadowAlertDialog.getLatestDialog());
        click(DialogInterface.BUTTON_NEUTRAL);
        declined.onReceivedSslError(web, handler(), error("https://shop.example/x", "CN=shop"));
        assertEquals("PPCCCC", log.toString());
    }
}
