/*
 * Helpers for loading raw data. One method drains an input stream into a byte array. The other
 * opens an asset file by its path and decodes it into a Drawable.
 */
package com.dorrivex.xiaobl_android.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件帮助类
 */
public class FileUtils {
    /**
     * Chunk size for each read call. A larger stream is read over several loop passes, so this
     * value does not limit the total size.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * 从输入流读取字节
     *
     * @param input 输入流,不关闭流
     * @return 字节数组
     * @throws IOException
     */
    public static byte[] read(InputStream input) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            int length;
            // Reads until read returns -1. The caller owns the input stream and must close it,
            // because only the in-memory output is closed here.
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            // An empty stream skips this branch, so the method returns a new zero-length array
            // rather than null.
            if (output.size() > 0) {
                return output.toByteArray();
            }
        } finally {
            if (output != null) {
                output.close();
            }
        }
        return new byte[0];
    }

    /**
     * 将asset资源文件的图片转换为Drawable对象
     *
     * @param context 上下文
     * @param path    相对资源根路径的文件路径
     * @param name    Drawable name
     * @return Drawable对象
     * @throws IOException
     */
    public static Drawable createDrawableFromAssets(Context context, String path, String name) throws IOException {
        AssetManager am = context.getResources().getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open(path);
            // The finally block closes the asset stream even when decoding throws.
            return Drawable.createFromStream(inputStream, name);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
