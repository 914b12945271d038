/*
 * Writes and reads whole files as byte arrays or PNG bitmaps, asks the media scanner to index
 * paths, and measures or deletes directory trees recursively. Byte reads and writes go through
 * StreamUtils, which closes the streams it is given. Errors are logged or printed rather than
 * thrown, and results fall back to false, null or the size counted so far.
 */
package com.zenraria.common.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.zenraria.common.base.CommonApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 保存文件
     */
    static public boolean save(String fullName, byte[] data) {
        File file = new File(fullName);
        FileOutputStream fos = null;
        try {
            // An existing file is truncated. byteArray2OS closes fos, and false comes back when
            // the file cannot be opened or the write fails.
            fos = new FileOutputStream(file);
            return StreamUtils.byteArray2OS(data, fos);
        } catch (FileNotFoundException e) {
            LogUtils.e(e);
        }
        return false;
    }

    static public void save(String fullName, Bitmap bitmap) {
        File file = new File(fullName);
        // A failure here is only logged; opening the output stream below tries to create the file
        // again.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect. A null bitmap leaves an
            // empty file behind.
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
            }
        } catch (FileNotFoundException e) {
            // A partly written file is removed on failure.
            file.delete();
            e.printStackTrace();
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
        } finally {
            StreamUtils.closeStream(out);
        }
    }

    /**
     * 获取文件
     */
    static public byte[] get(String fullName) {
        File file = new File(fullName);
        try {
            // is2ByteArray closes the input stream and returns null if reading fails.
            return StreamUtils.is2ByteArray(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            LogUtils.e(e);
        }
        return null;
    }

    /**
     * 扫描文件路径
     */
    static public void fileScan(final String path) {
        Uri data = Uri.parse("file://" + path);
        CommonApp.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));  //扫描指定文件
    }

    /**
     * 扫描SD卡
     */
    static public void sdScan() {
        Uri data = Uri.parse("file://" + Environment.getExternalStorageDirectory());
        CommonApp.context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, data));
    }

    /**
     * 获取目录文件大小
     */
    static public long getSize(String path) {
        File dir = new File(path);
        // Creating the directory first means a missing path is measured as an empty directory of
        // size 0.
        dir.mkdirs();
        return getSize(dir);
    }

    /**
     * 目录大小递归算法
     */
    static private long getSize(File dir) {
        long size = 0;
        try {
            File[] files = dir.listFiles();
            // listFiles returns null for an unreadable directory. The resulting exception is
            // logged, and the size counted so far is returned.
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // Only file lengths are summed, recursively, e.g. a.txt of 10 bytes plus
                    // sub/b.txt of 5 bytes gives 15.
                    size += getSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return size;
    }

    /**
     * 删除目录
     */
    static public void delete(String path) {
        File dir = new File(path);
        // A missing path is created here and then removed straight away by deleFile.
        dir.mkdirs();
        deleFile(dir);
    }

    /**
     * 删除递归算法
     */
    static private void deleFile(File dir) {
        // Children go first because File.delete does not remove a non-empty directory.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleFile(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        // This also removes a plain file passed in as dir.
        dir.delete();
    }
}
