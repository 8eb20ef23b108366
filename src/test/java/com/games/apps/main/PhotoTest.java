/*
 * Exercises fetchImagePath end to end: the Gallery/Camera dialog, the pick and capture intents,
 * and the results fed back to the activity. It checks the PNG saved under the game's folder and
 * the onLoadPhoto or onPhotoError messages sent to the engine. Two content providers answer the
 * activity's queries: Media under MediaStore's authority and Gallery under "photos.test" for
 * picked Uris. Test images are written with ImageIO and optional EXIF tags, so decoding, scaling
 * and rotation can be checked by size and pixel colour.
 */
package com.games.apps.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

	// answers as Android's gallery does: content://photos.test/NAME has the file DCIM/NAME in its _data column; /gone has no row
	public static class Gallery extends ContentProvider {
		/**
		 * The cursor handed out most recently, kept so a test can check that the activity closed
		 * it.
		 */
		static MatrixCursor last;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A single _data column, the one the activity reads the file path from.
			MatrixCursor cursor = last = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			if (!uri.getPath().equals("/gone"))
				cursor.addRow(new Object[] {new File(Environment.getExternalStorageDirectory(), "DCIM" + uri.getPath()).getPath()});
			return cursor;
		}

		@Override
		public boolean onCreate() {
			// Returning true lets the provider be created.
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	// the device's media store, as far as a camera Intent needs it: a scanned file gets a content Uri, here one with the file's path
	public static class Media extends Gallery {
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle scanned = new Bundle();
			// Answers any call with a content Uri under MediaStore's authority whose path is the
			// call's argument; the method name and extras are ignored.
			scanned.putParcelable(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(MediaStore.AUTHORITY).path(arg).build());
			return scanned;
		}
	}

	@Before
	public void startMediaStore() {
		// Registered before every test, so camera captures can resolve their output file.
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
	}

	@Test
	public void galleryPickIsSavedUnderTheGamesFolder() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// Registered only for the tests that pick from the gallery.
		Robolectric.buildContentProvider(Gallery.class).create("photos.test");
		File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dcim.mkdirs();
		// A 40×20 PNG with no EXIF, so the saved copy should keep its size and layout.
		writeImage(new File(dcim, "beach.png"), "png", 40, 20, 0);

		ShadowActivity.IntentForResult pick = choose(activity, DialogInterface.BUTTON_POSITIVE);
		// 1002 is the request code of a gallery pick.
		assertEquals(1002, pick.requestCode);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/beach.png")));

		Bitmap image = BitmapFactory.decodeFile(savedPhoto(1).getPath());
		assertEquals(40, image.getWidth());
		assertEquals(20, image.getHeight());
		// A red left half and a blue right half show that the image was neither turned nor
		// mirrored.
		assertEquals(0xFFFF0000, image.getPixel(5, 5));
		assertEquals(0xFF0000FF, image.getPixel(35, 5));
	}

	@Test
	public void cameraShotIsTurnedAsItsExifSays() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// Both 90 and 270 swap width and height, so both should give the same size.
		int[] turns = {ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270};
		for (int i = 0; i < turns.length; i++) {
			ShadowActivity.IntentForResult capture = choose(activity, DialogInterface.BUTTON_NEGATIVE);
			// 1001 is the request code of a camera capture.
			assertEquals(1001, capture.requestCode);
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
			Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// Robolectric's screen is 320x470: a 1400x1000 shot is decoded at half size, then turned
			writeImage(new File(output.getPath()), "jpg", 1400, 1000, turns[i]);
			shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

			// Answers accumulate across the loop, so pass i expects i + 1 messages.
			Bitmap image = BitmapFactory.decodeFile(savedPhoto(i + 1).getPath());
			// 1400×1000 at half size is 700×500; turned a quarter, it becomes 500×700.
			assertEquals(500, image.getWidth());
			assertEquals(700, image.getHeight());
		}
	}

	@Test
	public void aCameraWithNoRoomForItsShotIsAnError() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		// A plain file where the .temp folder would go, so no temporary file for the shot can be
		// made there; no capture intent starts and one onPhotoError is sent.
		new File(Environment.getExternalStorageDirectory(), ".temp").createNewFile();
		assertNull(choose(activity, DialogInterface.BUTTON_NEGATIVE));
		assertEquals(1, photoMessages().size());
		assertTrue(photoMessages().get(0), photoMessages().get(0).startsWith("Engine.onPhotoError: "));
	}

	@Test
	public void cancelledOrUnfoundPicksSendNothingAndAFolderThatCantBeWrittenIsAnError() throws Exception {
		MainPanelActivity activity = Robolectric.buildActivity(MainPanelActivity.class).setup().get();
		Robolectric.buildContentProvider(Gallery.class).create("photos.test");
		ShadowActivity.IntentForResult pick = choose(activity, DialogInterface.BUTTON_POSITIVE);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.test/gone")));
		// The cursor is closed even when it has no row.
		assertTrue(Gallery.last.isClosed());
		pick = choose(activity, DialogInterface.BUTTON_POSITIVE);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		ShadowActivity.IntentForResult capture = choose(activity, DialogInterface.BUTTON_NEGATIVE);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
		// An empty pick and both cancels send the engine nothing.
		assertTrue(photoMessages().isEmpty());

		// A plain file named "pics" keeps the game's folder from being created, so writing the PNG
		// fails and the error text carries the path it tried.
		new File(Environment.getExternalStorageDirectory(), "pics").createNewFile();
		capture = choose(activity, DialogInterface.BUTTON_NEGATIVE);
		writeImage(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), "jpg", 40, 20, 0);
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
		assertEquals(1, photoMessages().size());
		assertTrue(photoMessages().get(0), photoMessages().get(0).matches("Engine.onPhotoError: .*pics/img_\\d+\\.png.*"));
	}

	// the game asks for a photo for its folder "pics" and the user taps Gallery or Camera in the dialog
	private static ShadowActivity.IntentForResult choose(MainPanelActivity activity, int button) {
		activity.fetchImagePath("pics");
		shadowOf(Looper.getMainLooper()).idle();
		Button chosen = ShadowAlertDialog.getLatestAlertDialog().getButton(button);
		// The positive button is Gallery and the negative one is Camera.
		assertEquals(button == DialogInterface.BUTTON_POSITIVE ? "Gallery" : "Camera", chosen.getText().toString());
		chosen.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when no activity was started, which the no-room test relies on.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	// the engine's answers so far, the last of them onLoadPhoto with a file in the game's folder under the external storage
	private static File savedPhoto(int answers) {
		List<String> lines = photoMessages();
		assertEquals(answers, lines.size());
		String last = lines.get(answers - 1);
		assertTrue(last, last.startsWith("Engine.onLoadPhoto: "));
		// The file path is the text after the message prefix.
		File saved = new File(last.substring("Engine.onLoadPhoto: ".length()));
		// The saved file must sit directly in the "pics" folder under the external storage.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "pics"), saved.getParentFile());
		return saved;
	}

	private static List<String> photoMessages() {
		// Idling first lets posted engine messages reach the log.
		shadowOf(Looper.getMainLooper()).idle();
		return EngineMessages.containing("Photo");
	}

	// an image red on its left half and blue on its right, with the EXIF orientation given (JPEG only)
	private static void writeImage(File file, String format, int width, int height, int orientation) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, x < width / 2 ? 0xFF0000 : 0x0000FF);
		ImageIO.write(image, format, file);
		// An orientation of 0 writes no EXIF tag at all.
		if (orientation != 0) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
	}
}
