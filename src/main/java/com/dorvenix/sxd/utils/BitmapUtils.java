/*
 * Image helpers. One re-encodes a bitmap as JPEG at falling quality until it fits a size limit.
 * One downsamples an image file and writes a JPEG copy to the cache directory. One reads every
 * byte from a URL. On failure they return the input path or null instead of throwing.
 */
package com.dorvenix.sxd.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class BitmapUtils {

    /**
     * 降低 JPEG 质量直到不超过 maxSizeKb，返回压缩后的图片（分享缩略图）
     */
    public static Bitmap compressByQuality(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        // Starting at quality 100 means an image already under the limit is encoded only once.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps of 10 allow at most 11 encodings, from 100 down to 0. At quality 0 the loop stops
        // even if the data is still over the limit.
        while (out.size() > maxSizeKb * 1024 && quality > 0) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(quality, 0), out);
        }
        byte[] bytes = out.toByteArray();
        // The returned bitmap carries the JPEG loss, but its size in memory is not bounded by
        // maxSizeKb.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 把图片缩到长边不超过 1280 像素，按 80% 质量存到缓存目录，返回新文件的路径（用于上传）
     */
    public static String compressImage(String filePath, Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the dimensions are read; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        // Doubles the sample size until the long side fits. For example, 4000x3000 gives 2000 and
        // then 1000, so inSampleSize is 4 and the decode is 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 1280) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            // An undecodable file gives back the original path.
            return filePath;
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 下载图片的字节（分享缩略图），失败时返回 null
     */
    public static byte[] getBytesFromUrl(String url) {
        // The network read blocks until the whole body has arrived, and Android refuses network
        // access on the main thread.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null on any I/O error, including a malformed URL, because
            // MalformedURLException is an IOException.
            return null;
        }
    }
}
