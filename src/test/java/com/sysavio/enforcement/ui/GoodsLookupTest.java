/*
 * Looks up goods by barcode from the food tile's second dialog item and checks the name and
 * validity GoodsDetailActivity shows. It then opens the first licence row's picture in
 * LicencePhoto. The picture's width is compared with 48 pixels, so any other image shown in its
 * place fails the test.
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
public class GoodsLookupTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void goodsByBarcodeWithLicencePicture() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.food_info);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		GoodsDetailActivity goods = Screens.next(GoodsDetailActivity.class);
		type(goods, R.id.food_barcode, "6901234567892");
		click(goods, R.id.food_query_button);
		// The reply arrives after the click, so the test waits until the name field is non-empty
		// before reading any field.
		Screens.await(() -> Screens.text(goods, R.id.goods_name).length() > 0);
		assertEquals("纯牛奶", Screens.text(goods, R.id.goods_name));
		assertEquals("30天", Screens.text(goods, R.id.goods_valid));
		ListView licences = (ListView) goods.findViewById(R.id.goods_list_view);
		// The licence list holds two rows for this barcode.
		assertEquals(2, licences.getAdapter().getCount());
		// Row 0 is built through the adapter and its licence button clicked to open the picture
		// screen.
		licences.getAdapter().getView(0, null, licences).findViewById(R.id.licence_oprate).performClick();
		LicencePhoto photo = Screens.next(LicencePhoto.class);
		ImageView picture = (ImageView) photo.findViewById(R.id.licence_photo_iv);
		Screens.await(() -> picture.getDrawable() != null);
		assertEquals(48, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}
}
