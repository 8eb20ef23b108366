/*
 * Lets the user take a photo or pick one from the gallery, decodes it scaled to the screen,
 * rotates camera shots by their EXIF tag, then saves it and reports the result through
 * PhotoListener. photoSelect records the listener, folder and screen size and shows the chooser.
 * The host Activity then gets a result under RESULT_LOAD or PHOTO_URL and must call grabImage on
 * this same instance, because the camera path reads the mImageUri set in the dialog.
 */
package com.games.apps.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Display;

import java.io.File;

public class PhotoSelect {

	/**
	 * Request codes passed to startActivityForResult; the host result handler has to compare
	 * against these.
	 */
	public int PHOTO_URL = 1001;
	public int RESULT_LOAD = 1002;
	private Uri mImageUri;
	private PhotoListener listener;
	private int selected = 0;
	private int scrWidth = 0;
	private int scrHeight = 0;
	private String dir = null;

	/**
	 * context must be an Activity, since it is cast for the display and for starting the picker.
	 */
	public void photoSelect(Context context, String dir, PhotoListener listener) {

		this.listener = listener;
		this.dir = dir;

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		// Display.getSize exists from API 13; older versions use the deprecated width and height
		// getters.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			scrWidth = size.x;
			scrHeight = size.y;
		} else {
			scrWidth = display.getWidth(); // deprecated
			scrHeight = display.getHeight(); // deprecated
		}

		selectImageFrom(context);

	}

	private void selectImageFrom(Context ctx) {
		final Context context = ctx;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("Do you want to close this application ?")
				.setCancelable(false)
				.setPositiveButton("Gallery",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();

								Intent galleryIntent = new Intent(
										Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
								// Start the Intent
								((Activity) context).startActivityForResult(
										galleryIntent, RESULT_LOAD);

							}
						})
				.setNegativeButton("Camera",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();

								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);

								try {
									// The temp file is deleted right after creation, so only its
									// path remains for the camera to write into; mImageUri keeps
									// that path for grabImage.
									File photo = new Utility()
											.createTemporaryFile("photo1",
													".png");
									photo.delete();
									mImageUri = Uri.fromFile(photo);

									intent.putExtra(MediaStore.EXTRA_OUTPUT,
											mImageUri);
									((Activity) context).startActivityForResult(
											intent, PHOTO_URL);

								} catch (Exception e) {
									listener.onPhotoError(e.getLocalizedMessage());
								}

							}
						});
		AlertDialog alert = builder.create();

		alert.setTitle("Choose");
		alert.show();
	}

	/**
	 * For the camera path the string is ignored and the stored mImageUri is used. For the gallery
	 * path a null string leaves the bitmap null and reports "Bitmap is null".
	 */
	public void grabImage(Context context, String img_decodable_str,
			boolean iscamera) {

		try {

			Bitmap bitmap = null;

			// check boolean type to choice between intent.

			if (iscamera) {

				bitmap = grabImage(context, mImageUri, true);
			} else {

				if (img_decodable_str != null) {

					mImageUri = Uri.parse(img_decodable_str);

					bitmap = grabImage(context, mImageUri, false);

				}
			}

			if (bitmap != null) {
				String imgname = new Utility().SaveBitmap(context, bitmap, dir);
				listener.onPhotoSuccessfullyGet(imgname);
			} else {
				listener.onPhotoError("Bitmap is null");
			}

		} catch (Exception e) {
			if (listener != null) {
				listener.onPhotoError(e.getLocalizedMessage());
			}
		}

	}

	/**
	 * Decodes in two passes: bounds only, then pixels at a sample size chosen for the screen
	 * dimensions. It reads mImageUri.getPath(), so the Uri must name a file path.
	 */
	public Bitmap grabImage(Context context, Uri mImageUri, boolean isCamera) {

		Bitmap bitmap = null;
		context.getContentResolver().notifyChange(mImageUri, null);

		try {

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			BitmapFactory.decodeFile(mImageUri.getPath(), options);

			options.inSampleSize = new Utility().calculateInSampleSize(options,
					scrWidth, scrHeight);

			options.inJustDecodeBounds = false;

			try {
				bitmap = BitmapFactory
						.decodeFile(mImageUri.getPath(), options);
			}

			catch (OutOfMemoryError e) {
				// After an OutOfMemoryError the sample size is multiplied by 4 and decoding
				// retried once, for example 2 becomes 8.
				options.inSampleSize *= 4;
				bitmap = BitmapFactory
						.decodeFile(mImageUri.getPath(), options);
			}

			// Only camera shots are rotated; any other orientation value, including undefined,
			// leaves the bitmap unchanged.
			if (isCamera) {

				ExifInterface ei = new ExifInterface(mImageUri.getPath());
				int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					bitmap = new Utility().rotateImage(bitmap, 90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					bitmap = new Utility().rotateImage(bitmap, 180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					bitmap = new Utility().rotateImage(bitmap, 270);
					break;
				}

			}

		} catch (Exception e) {
			// Any failure during decoding or EXIF reading returns null, which the string overload
			// reports as an error.
			bitmap = null;
			Utility.logEC("grabImage: " + e);
		}
		return bitmap;
	}

	/**
	 * Callback for the outcome: the saved image name on success, or an error message.
	 */
	interface PhotoListener {
		public void onPhotoSuccessfullyGet(String path);

		public void onPhotoError(String error);
	}

}
