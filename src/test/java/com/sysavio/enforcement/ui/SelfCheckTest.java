/*
 * Drives the enterprise self-check flow end to end under Robolectric against the shared test
 * server. It logs in, searches for an enterprise, opens the self-check form, attaches a photo,
 * submits the form and checks the record the server stored. It then reopens that record by its
 * check number, submits a verification and expects a second verification to be refused. Gallery
 * answers the form's photo queries, so the test must set Gallery.photo and register the provider
 * before any photo is picked.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {

	/** The gallery: one photo, found by its file path, as the media store answers. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric builds the provider itself, so the test hands it the file
		 * this way; a query made while it is still null throws on getPath.
		 */
		static File photo;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// A document picker names its photos but gives no file path.
			MatrixCursor cursor = new MatrixCursor(new String[]{uri.getPath().startsWith("/document") ? "_display_name" : "_data"});
			// The single row carries the file path in whichever column was chosen, so a document
			// URI yields no _data column and the form finds no path for it.
			cursor.addRow(new Object[]{photo.getPath()});
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI reports JPEG, whichever row it names.
			return "image/jpeg";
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

	@BeforeClass
	public static void server() {
		// Starts the shared server once for the class, before any test logs in.
		Screens.server();
	}

	/** Picks the gallery's photo; the form uploads it and shows the name the server gives. */
	private static String pickPhoto(Activity form) throws Exception {
		click(form, R.id.scan_photo_btn);
		// Taking the started intent removes it, so a later check for a new activity does not see
		// the picker again.
		Intent pick = shadowOf(form).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// This URI is not under /document, so Gallery answers with a _data column holding the real
		// path.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// The upload finishes asynchronously; the field is empty until the server's name arrives,
		// so the wait ends on its first non-empty text.
		Screens.await(() -> Screens.text(form, R.id.photopath_edt).length() > 0);
		return Screens.text(form, R.id.photopath_edt);
	}

	@Test
	public void selfCheckWithPhotoIsSubmittedThenFoundByItsNumberAndVerified() throws Exception {
		Gallery.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop.jpg");
		try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
			// A full-size 1080 by 1920 bitmap saved as JPEG at quality 90 gives the upload a real,
			// non-trivial file.
			Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		Robolectric.setupContentProvider(Gallery.class, "media");

		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.companycheckself_img);
		EnterpriseSelfCheckActivity lookup = Screens.next(EnterpriseSelfCheckActivity.class);
		type(lookup, R.id.enterprise_edt, "春城");
		// A search left without a choice picks no enterprise.
		ShadowAlertDialog.reset();
		click(lookup, R.id.search_btn);
		// Cancelling the chooser leaves the lookup with no enterprise chosen.
		Screens.press(Screens.alert(), DialogInterface.BUTTON_NEGATIVE);
		click(lookup, R.id.selfcheck_btn);
		// With nothing chosen the self-check button starts no activity.
		assertNull(shadowOf(lookup).getNextStartedActivity());
		// Clears the record of the cancelled dialog, so the choice below is made in the dialog
		// from the second search.
		ShadowAlertDialog.reset();
		click(lookup, R.id.search_btn);
		Screens.choose(0);
		click(lookup, R.id.selfcheck_btn);
		Screens.away(lookup);
		ProduceCompnySelfCheckActivity selfCheck = Screens.next(ProduceCompnySelfCheckActivity.class);
		// The check number and the licence number load separately; the length over 3 rules out a
		// label that shows no number yet.
		Screens.await(() -> Screens.text(selfCheck, R.id.checknum).length() > 3
				&& Screens.text(selfCheck, R.id.enter_licno_edt).length() > 0);
		// Keeps the text after the first colon, so a label like No:123 gives 123; a label without
		// a colon would throw here.
		String checknum = Screens.text(selfCheck, R.id.checknum).split(":")[1];
		click(selfCheck, R.id.scan_photo_btn);
		shadowOf(selfCheck).receiveResult(shadowOf(selfCheck).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/document/image:1")));
		// The document-picker URI gets only _display_name from Gallery, so no path reaches the
		// field.
		assertEquals("", Screens.text(selfCheck, R.id.photopath_edt));
		String photo = pickPhoto(selfCheck);
		click(selfCheck, R.id.check_photo_btn);
		ImageView shown = (ImageView) selfCheck.findViewById(R.id.check_imageview);
		Screens.await(() -> shown.getDrawable() != null);
		// The enterprise finds one item not met.
		selfCheck.findViewById(R.id.scqyzc_explistview).findViewById(R.id.second_rabtn).performClick();
		type(selfCheck, R.id.zicha_zgcs_edt, "清理过期原料");
		type(selfCheck, R.id.zicha_ry_edt, "赵丽");
		type(selfCheck, R.id.zicha_fzr_edt, "赵丽");
		click(selfCheck, R.id.selfcheck_commit);
		Screens.await(() -> "提交自查成功！".equals(Screens.toast()));
		// This object is read again after the verification instead of being fetched anew, so the
		// later assertions depend on the stored record being changed in place.
		JsonObject stored = StandInServer.stored("selfchecks", "checknum", checknum).get(0).getAsJsonObject();
		assertEquals(photo, stored.get("checkpath").getAsString());
		assertEquals("城东市场监管所", stored.get("orgname").getAsString());
		String answers = stored.get("checkresult").getAsString();
		// The answers are comma-separated with the first one first, so the marked item shows as
		// the prefix 2 followed by a comma.
		assertEquals("2,", answers.substring(0, 2));

		selfCheck.finish();
		// The self-check screen is finished before returning, so the lookup is back in front for
		// the verification search.
		Screens.returnTo(lookup, selfCheck);
		type(lookup, R.id.selfcheckbianaho_edt, checknum);
		click(lookup, R.id.hecha_btn);
		// Verification opens a new instance of the same form class, filled from the stored record.
		ProduceCompnySelfCheckActivity verify = Screens.awaitNext(ProduceCompnySelfCheckActivity.class);
		assertEquals("清理过期原料", Screens.text(verify, R.id.zicha_zgcs_edt));
		// The verifier attaches a photo of their own; the returned name is not needed here.
		pickPhoto(verify);
		type(verify, R.id.hecha_hcry_edt, "张伟");
		click(verify, R.id.check_commit);
		Screens.await(() -> "提交核查成功！".equals(Screens.toast()));
		// Status 2 marks the record as verified, and userid is that of the account logged in
		// above.
		assertEquals("2", stored.get("status").getAsString());
		assertEquals("1001", stored.get("userid").getAsString());
		// The verification keeps the enterprise's own answers.
		assertEquals(answers, stored.get("checkresult").getAsString());

		click(lookup, R.id.hecha_btn);
		// A second verification of the same check number gives the refusal toast instead of
		// opening a form.
		Screens.await(() -> "您已经核查过该企业，不能重复核查！".equals(Screens.toast()));
	}
}
