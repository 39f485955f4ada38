/*
 * Walks from the record tile's third dialog item through a registration-number query to
 * RecordTable. It checks the enterprise name and business line the table loads, then opens a
 * certificate's picture from its list and waits for the picture screen to show an image.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordTableTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void recordShowsTheEnterpriseAndItsCertificatePicture() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.record);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		DialyVisionQueryActivity query = Screens.next(DialyVisionQueryActivity.class);
		type(query, R.id.query_regno, "530102600001009");
		click(query, R.id.query_btn);
		RecordTable record = Screens.awaitNext(RecordTable.class);
		// The record's fields fill in only after the server replies, so the name is awaited first.
		Screens.await(() -> Screens.text(record, R.id.basic_name).length() > 0);
		assertEquals("翠湖餐厅", Screens.text(record, R.id.basic_name));
		assertEquals("餐饮服务", Screens.text(record, R.id.basic_way));
		ListView certificates = (ListView) record.findViewById(R.id.aptitude_lv);
		// The certificate list has three rows, counted as one plus two, and the button in row 1
		// opens the picture.
		assertEquals(1 + 2, certificates.getAdapter().getCount());
		certificates.getAdapter().getView(1, null, certificates).findViewById(R.id.btn).performClick();

		LicencePhoto photo = Screens.next(LicencePhoto.class);
		ImageView picture = (ImageView) photo.findViewById(R.id.licence_photo_iv);
		Screens.await(() -> picture.getDrawable() != null);
		// The server's picture, 48 pixels wide, not the error placeholder.
		assertEquals(48, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
