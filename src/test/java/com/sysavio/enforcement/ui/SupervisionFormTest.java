/*
 * Exercises three daily inspection forms against the shared test server. A production form is
 * typed in and saved, then its request body is checked; a second form sent with a token the server
 * refuses is kept on the device instead. A catering form with one item ticked as not applicable is
 * kept on the device with that answer left blank, and the circulation form's date picker opens on
 * the current year.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.common.IOUtil;
import com.sysavio.enforcement.model.Enter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SupervisionFormTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/**
	 * Looks up a view id by its resource name, so numbered fields such as cord01 to cord29 can be
	 * reached in a loop; an unknown name gives 0.
	 */
	private static int id(String name) {
		return org.robolectric.RuntimeEnvironment.getApplication().getResources()
				.getIdentifier(name, "id", "com.sysavio.enforcement");
	}

	/**
	 * Builds the enterprise handed to each form as its enter extra.
	 */
	private static Enter enter(String regno, String name) {
		Enter enter = new Enter();
		enter.setRegno(regno);
		enter.setEnterName(name);
		enter.setLegalPerson("陈红");
		return enter;
	}

	@Test
	public void produceFormIsSubmitted() throws Exception {
		Screens.login("zhangwei", "jg2024");
		// Counting the earlier requests lets the test pick out its own request at index sent,
		// however many other tests sent before.
		int sent = StandInServer.received("productInspectTable.do").size();
		DialyProduceTable form = Screens.start(DialyProduceTable.class,
				new Intent().putExtra("enter", enter("530102600001001", "滇味食品有限公司")));
		assertEquals("张伟", Screens.text(form, R.id.insp_person_edittext));
		for (int i = 1; i <= 29; i++) {
			// Field 5 gets 1 and the others 0; for example i = 5 formats as cord05.
			type(form, id(String.format("cord%02d", i)), i == 5 ? "1" : "0");
		}
		click(form, R.id.table_save);
		Screens.await(form::isFinishing);
		List<Map<String, String>> received = StandInServer.received("productInspectTable.do");
		assertEquals(sent + 1, received.size());
		JSONObject table = new JSONArray(received.get(sent).get("listObject")).getJSONObject(0);
		assertEquals("530102600001001", table.getString("regno"));
		assertEquals("张伟", table.getString("insper"));
		// The answers hold 31 entries although 29 fields were typed; the fifth is the 1 typed into
		// cord05.
		assertEquals("0,0,0,0,1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0", table.getString("speinsitem"));

		// The session lapses on the server: the next form is refused and kept on the device.
		form.getSharedPreferences("userinfo", 0).edit().putString("token", Encoder.encode(Constant.SERCRET_KEY, "lapsed")).commit();
		// A fresh form sent with the lapsed token is refused, so the result is saved locally.
		DialyProduceTable next = Screens.start(DialyProduceTable.class,
				new Intent().putExtra("enter", enter("530102600001001", "滇味食品有限公司")));
		for (int i = 1; i <= 29; i++) {
			type(next, id(String.format("cord%02d", i)), "0");
		}
		click(next, R.id.table_save);
		// The form records saved entries under produce_sids, so a non-empty value shows the
		// refused form was kept.
		Screens.await(() -> IOUtil.readString(next, "produce_sids").length() > 0);
	}

	@Test
	public void refusedCaterFormWithNotApplicableItemsIsSavedOnTheDevice() throws Exception {
		Screens.login("zhangwei", "jg2024");
		PatrolCaterTable form = Screens.start(PatrolCaterTable.class,
				new Intent().putExtra("enter", enter("530102609999999", "已注销餐厅")));
		((CheckBox) form.findViewById(R.id.checbox3)).setChecked(true);
		// Item 3 is skipped because its checkbox marks it not applicable; the other 57 answers are
		// 0.
		for (int i = 1; i <= 58; i++) {
			if (i != 3) {
				type(form, id(String.format("cater_cord%02d", i)), "0");
			}
		}
		click(form, R.id.table_save);
		Screens.await(() -> IOUtil.readString(form, "cater_sids").length() > 0);
		// The saved ids are each ended with @, so one saved form gives exactly sid followed by @.
		String sid = IOUtil.readString(form, "cater_sids").split("@")[0];
		assertEquals(sid + "@", IOUtil.readString(form, "cater_sids"));
		// The saved form is stored under its own id, and the blank third answer shows as two
		// commas in a row.
		assertTrue(new JSONObject(IOUtil.readString(form, sid)).getString("speinsitem").startsWith("0,0,,0,"));
	}

	@Test
	public void checkDatePickerOpensOnToday() {
		DialyCirculationTable form = Screens.start(DialyCirculationTable.class,
				new Intent().putExtra("enter", enter("530102600001004", "惠民超市")));
		long now = SystemClock.uptimeMillis();
		// A touch-down alone is dispatched, which is what opens the picker here.
		form.findViewById(R.id.checkout_time).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Running the main looper lets any posted work finish before the latest dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.getDatePicker().getYear());
	}
}
