/*
 * Installs the APK fetched by the app's own download once the system reports that a download has
 * finished. The download id stored under "comm_b" is the state shared with the code that started
 * the download, and a broadcast for any other id is ignored. Below Android M the system installer
 * is opened directly on the DownloadManager's file URI. From M on, queryDownloadedApk looks the
 * finished download up again and openFile hands it to the installer through a FileProvider content
 * URI with read permission granted.
 */
package com.zenraria.common.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zenraria.common.utils.LogUtils;

import java.io.File;

import unnamed.SpUtils;

/**
 * 下载完成广播，下载完成后安装apk
 */

public class UpdataBroadcastReceiver extends BroadcastReceiver {
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the extra gives -1, and an unset preference gives 0, so the two can
        // never match each other.
        long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        long apkDownloadId = SpUtils.getLong("comm_b", 0);
        if (apkDownloadId != completeDownLoadId) {
            return;
        }
        // The URI is taken from the completed id, which at this point equals the stored one.
        final Uri uri = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(completeDownLoadId);
        //跳转
        installAPK(context, uri);
    }

    /**
     * DownloadManager下载成功后安装
     */
    private void installAPK(Context context, Uri uri) {
        // Below M the plain download URI is passed on as it is; from M on the file is shared
        // through FileProvider instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A download that failed has no file URI, so there is nothing to install.
            if (uri == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // This branch ignores the passed uri and re-reads the file path from the
            // DownloadManager using the stored id.
            File apkFile = queryDownloadedApk(context);
            if (apkFile != null && apkFile.exists()) {
                openFile(apkFile, context);
            }
        }
    }

    /**
     * @return 获取下载到本地的apk文件
     */
    public static File queryDownloadedApk(Context context) {
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = SpUtils.getLong("comm_b", 0);
        if (downloadId != -1) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // With both filters, a download that failed or is still running gives no row, so the
            // method returns null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if (cur != null) {
                if (cur.moveToFirst()) {
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if (!TextUtils.isEmpty(uriString)) {
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                // The cursor is closed whether or not a row was found.
                cur.close();
            }
        }
        return targetApkFile;
    }

    //android获取一个用于打开文件的intent
    private void openFile(File file, Context context) {
        Intent intent = new Intent();
        // The grant flags let the installer read the content URI. NEW_TASK is needed because a
        // receiver's context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        //设置intent的data和Type属性。
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(apkUri, type);
        //跳转
        try {
            // If no activity can handle the intent, the exception is logged and the install is
            // skipped.
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    //获取文件的MIME类型
    private String getMIMEType(File file) {
        String fileStr = file.getName();
        // The text after the last dot is lowercased, e.g. "Update.APK" becomes "apk". A name with
        // no dot has lastIndexOf -1, so the whole name is used.
        String fileEnds = fileStr.substring(fileStr.lastIndexOf(".") + 1, fileStr.length()).toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileEnds);
    }

}
