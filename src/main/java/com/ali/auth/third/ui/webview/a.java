/*
 * Handles SSL errors in a WebView by asking the user once, in a dialog, whether to continue. Field
 * c stays true until that dialog has been shown, and d records whether the user chose to continue,
 * with the approved error kept for later. Later errors proceed silently only when d is set and the
 * new error matches the approved one by host and certificate; any other error gets the default
 * WebViewClient handling.
 */
package com.ali.auth.third.ui.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ali.auth.third.ui.R;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class a extends WebViewClient {
  protected boolean c = true;
  protected boolean d = false;
  /**
   * A weak reference, so holding this client does not keep the activity alive.
   */
  protected WeakReference<Activity> b = null;
  private SslError approvedError = null;

  public a(Activity activity) {
    b = new WeakReference<Activity>(activity);
  }

  @Override
  public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

    Activity activity = b.get();

    if (c) {
      // Means show only once

      String title = view.getContext().getResources().getString(R.string.aliuser_ssl_error_title);
      String message = view.getContext().getResources().getString(R.string.aliuser_ssl_error_info);
      String okButton = view.getContext().getResources().getString(R.string.aliuser_common_ok);
      // Continue: lets the page load, stores this error for later matching and sets d.
      DialogInterface.OnClickListener oklistener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          handler.proceed();
          approvedError = error;
          d = true;
        }
      };
      String cancel = view.getContext().getResources().getString(R.string.aliuser_cancel);
      // Cancel: stops the load and clears d; approvedError is kept, but the d check keeps it from
      // matching.
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          handler.cancel();
          d = false;
        }
      };

      AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
      builder.setPositiveButton(okButton, oklistener);
      builder.setNeutralButton(cancel, listener);
      AlertDialog dialog;
      // c is cleared only after show succeeds; if building or showing the dialog throws, the error
      // is only printed, the next SSL error tries the dialog again, and this handler gets neither
      // proceed nor cancel.
      try {
        dialog = builder.create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.show();
        c = false;
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      if (d && matchesApproved(approvedError, error)) {
        handler.proceed();
      } else {
        // The WebViewClient default cancels the load.
        super.onReceivedSslError(view, handler, error);
      }
    }
  }

  /**
   * Any null URL, host, certificate or name returns false; otherwise the host must match ignoring
   * case, and the subject and issuer names, validity dates and encoded bytes must all be equal.
   */
  private static boolean matchesApproved(SslError approved, SslError current) {
    if (approved == null || current == null || approved.getUrl() == null || current.getUrl() == null) {
      return false;
    }
    String approvedHost = Uri.parse(approved.getUrl()).getHost();
    String currentHost = Uri.parse(current.getUrl()).getHost();
    if (approvedHost == null || !approvedHost.equalsIgnoreCase(currentHost)) {
      return false;
    }
    SslCertificate approvedCert = approved.getCertificate();
    SslCertificate currentCert = current.getCertificate();
    if (approvedCert == null || currentCert == null || approvedCert.getIssuedTo() == null || currentCert.getIssuedTo() == null
        || approvedCert.getIssuedBy() == null || currentCert.getIssuedBy() == null) {
      return false;
    }
    // Dates are compared by their string form, and a null encoding for the approved certificate
    // gives false before the byte comparison.
    return TextUtils.equals(approvedCert.getIssuedTo().getDName(), currentCert.getIssuedTo().getDName())
        && TextUtils.equals(approvedCert.getIssuedBy().getDName(), currentCert.getIssuedBy().getDName())
        && TextUtils.equals(String.valueOf(approvedCert.getValidNotBeforeDate()), String.valueOf(currentCert.getValidNotBeforeDate()))
        && TextUtils.equals(String.valueOf(approvedCert.getValidNotAfterDate()), String.valueOf(currentCert.getValidNotAfterDate()))
        && encoded(approvedCert) != null && Arrays.equals(encoded(approvedCert), encoded(currentCert));
  }

  // The DER bytes of the certificate itself, as SslCertificate keeps them in its saved state.
  private static byte[] encoded(SslCertificate certificate) {
    return SslCertificate.saveState(certificate).getByteArray("x509-certificate");
  }
}
