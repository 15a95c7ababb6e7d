/*
 * Finds the file path for a picked image URI and decodes an image file at a reduced power-of-two
 * sample size.
 */
package com.valtetor.conveniencemedical.views.upPhotoView;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具：取相册图片的文件路径，按屏幕大小压缩读取图片。
 */
public class DoPicCapUtil {

    /**
     * 读取缩小到约 480x800 以内的图片，用于预览。
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, not the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles while halving once more still leaves the width at 480 or more or the height at
        // 800 or more. Example: a 3000x4000 file gives a sample size of 4 and a 750x1000 bitmap.
        while (options.outWidth / (inSampleSize * 2) >= 480 || options.outHeight / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * 相册返回的 Uri 对应的文件路径，找不到时为 null。
     */
    public static String getPath(Context context, Uri uri) {
        // file URIs carry the path directly. Other URIs are looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // No row gives null, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
