/*
 * Copies a byte array into an output stream and an input stream into a byte array. Both methods
 * close the streams they are given in finally, so the caller gives up ownership of them. Failures
 * are logged and reported as false or null.
 */
package com.zenraria.common.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
    static public boolean byteArray2OS(byte[] _byte, OutputStream os) {
        boolean bRet = true;
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(os);
            bos.write(_byte, 0, _byte.length);
        } catch (Exception e) {
            LogUtils.e(e);
            bRet = false;
        } finally {
            // bos is closed before os, so its buffered bytes are flushed into os before os is
            // closed.
            closeStream(bos, os);
        }
        return bRet;
    }

    static public byte[] is2ByteArray(InputStream is) {
        byte[] btRet = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            byte[] _byte = new byte[1024];
            int iLen = 0;
            // Reads in 1024-byte chunks until read returns -1 at the end of the stream.
            while ((iLen = is.read(_byte)) != -1) {
                bos.write(_byte, 0, iLen);
            }
            btRet = bos.toByteArray();
        } catch (Exception e) {
            LogUtils.e(e);
        } finally {
            closeStream(bos, is);
        }
        return btRet;
    }

    //关闭流
    static public void closeStream(Closeable... closeables) {
        for (int i = 0; i < closeables.length; i++) {
            // Null entries are skipped, and a failed close is logged without stopping the
            // remaining ones.
            if (closeables[i] != null) {
                try {
                    closeables[i].close();
                } catch (IOException e) {
                    LogUtils.e(e);
                }
            }
        }
    }
}
