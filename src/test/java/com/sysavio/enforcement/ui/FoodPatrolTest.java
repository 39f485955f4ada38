/*
 * Follows a food patrol from the main menu to the server. The food tile's nested dialog leads to a
 * registration-number query, and the resulting FoodInspection screen scans a barcode through
 * CaptureActivity. Four dialog fields and a remark are then filled in, and saving sends the
 * record. The test reads the last inspectFoods.do request StandInServer received and checks the
 * JSON it carried.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.zxing.activity.CaptureActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FoodPatrolTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/**
	 * Opens the dialog behind a form field and clicks the item at the given zero-based position.
	 */
	private static void choose(FoodInspection patrol, int field, int item) {
		click(patrol, field);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void scannedFoodPatrolIsSubmitted() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.food_info);
		// Item 0 of the food tile opens a second dialog, whose item 1 picks the query type used
		// here.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		DialyVisionQueryActivity query = Screens.next(DialyVisionQueryActivity.class);
		type(query, R.id.query_regno, "530102600001004");
		click(query, R.id.query_btn);
		FoodInspection patrol = Screens.awaitNext(FoodInspection.class);
		assertEquals("惠民超市", Screens.text(patrol, R.id.comp_name));

		click(patrol, R.id.scan_btn);
		CaptureActivity scanner = Screens.next(CaptureActivity.class);
		Screens.scan(scanner, "6920000000017");
		// The scanned code reaches the form only once the scanner's result is returned, and the
		// goods name appears later still, hence the wait.
		Screens.returnTo(patrol, scanner);
		Screens.await(() -> Screens.text(patrol, R.id.commodities_name).length() > 0);
		assertEquals("鲜花饼", Screens.text(patrol, R.id.commodities_name));

		// Dialog positions are zero-based while the submitted codes start at one: item 5 is sent
		// as PATROLTYPE 6, item 2 as FROMSOURCE 3 and item 1 as PATROLRESULT 2.
		choose(patrol, R.id.str_insp_type, 5);
		choose(patrol, R.id.str_insp_source, 2);
		choose(patrol, R.id.str_insp_result, 1);
		// Item 0 of the illegality dialog is sent as ISILLEGAL "Y".
		choose(patrol, R.id.str_is_illegal, 0);
		type(patrol, R.id.remarks, "标签不全");
		click(patrol, R.id.inspect_save);
		Screens.await(patrol::isFinishing);
		List<Map<String, String>> received = StandInServer.received("inspectFoods.do");
		// The request carries the records as a JSON array in its listObject field, and this patrol
		// is its first element.
		JSONObject sent = new JSONArray(received.get(received.size() - 1).get("listObject")).getJSONObject(0);
		assertEquals("6920000000017", sent.getString("BARCODE"));
		assertEquals(6, sent.getInt("PATROLTYPE"));
		assertEquals(3, sent.getInt("FROMSOURCE"));
		assertEquals(2, sent.getInt("PATROLRESULT"));
		assertEquals("Y", sent.getString("ISILLEGAL"));
		assertEquals("530102600001004", sent.getString("PATENTREGNO"));
	}
}
