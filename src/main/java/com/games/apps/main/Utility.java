package com.games.apps.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utility {

	public static void logEC(String message) {
		Log.e("EC", message);
	}

	public static void logRC(String message) {
		Log.d("RC", message);
	}

	public static void logV(String message) {
		Log.v("V", message);
	}

	public static boolean isNotificationEnabled(Context context) {
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}

	// a new empty file in the external storage's .temp folder, for the camera to write to
	public File createTemporaryFile(String part, String ext) throws IOException {
		File tempDir = new File(Environment.getExternalStorageDirectory(), ".temp");
		tempDir.mkdirs();
		return File.createTempFile(part, ext, tempDir);
	}

	// saves the bitmap as a PNG in the folder the game names, under the external storage; returns its path
	public String SaveBitmap(Context context, Bitmap bitmap, String dir) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		File file = new File(folder, "img_" + System.currentTimeMillis() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	// the largest power of two that keeps the decoded image at least as large as asked
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outHeight / (inSampleSize * 2) >= reqHeight
				&& options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	public Bitmap rotateImage(Bitmap source, float angle) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
}
