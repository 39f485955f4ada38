/*
 * Reads an image downsampled toward a target size, and encodes a bitmap as JPEG at quality 80 in
 * single-line Base64.
 */
package com.sysavio.enforcement.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片压缩与Base64编码
 */
public class MyPictureZipUtil {

	/** 按比例缩小读入，不超过 width x height */
	public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		// Takes the larger size ratio, at least 1: a 4000x3000 image with target 800x600 gives
		// max(5, 5) = 5, which the decoder rounds down to 4. width and height must be non-zero.
		int scale = Math.max(1, Math.max(options.outWidth / width, options.outHeight / height));
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(imagePath, options);
	}

	public static String bitmap2Base64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
