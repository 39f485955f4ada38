/*
 * Tests the daily check for four kinds of enterprise: a chain of choice dialogs picks the kind,
 * the lookup finds an enterprise by name or scanned licence, and its checklist form is answered
 * and submitted. submit checks against the server's stored reviews that one tap stores one review
 * and that repeated taps are refused, and returns the stored review so each test can check its
 * type, results and numbers. Tests log in afresh, and the server is started once for the class.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DailyCheckTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/** Opens the daily check of a kind from the main menu: its menu items, then the lookup. */
	private static DailyCheckActivty lookup(int... items) throws Exception {
		// The items are the positions tapped in each choice dialog in turn: (0, 0) leads to the
		// production form, (1) to sale, (2) to catering and (0, 1) to health food, as the tests
		// below show.
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.daily_check_img);
		for (int item : items) {
			Screens.choose(item);
		}
		// The menu dialogs are cleared so that later waits for a dialog do not find them.
		ShadowAlertDialog.reset();
		return Screens.next(DailyCheckActivty.class);
	}

	/** Searches by name, picks the first match and goes on to its form. */
	private static <T extends Activity> T form(DailyCheckActivty check, String name, Class<T> cls) {
		// Takes the first enterprise in the search's choice dialog; next fails unless the form
		// started is the given class.
		type(check, R.id.enterprise_edt, name);
		click(check, R.id.search_btn);
		Screens.choose(0);
		click(check, R.id.next_btn);
		return Screens.next(cls);
	}

	/**
	 * Answers every checklist row of the lists with its button, as a user taps them; then the lists
	 * lay out again, as they do when the screen scrolls or the keyboard shows.
	 */
	private static void answerAll(Activity form, int button, int... lists) {
		// Only visible answer buttons are clicked, so rows without one are passed over. Each list
		// is laid out again, with the clock run 20 ms, before the next list or the checks that
		// follow.
		for (int list : lists) {
			ViewGroup rows = (ViewGroup) form.findViewById(list);
			for (int i = 0; i < rows.getChildCount(); i++) {
				View answer = rows.getChildAt(i).findViewById(button);
				if (answer != null && answer.getVisibility() == View.VISIBLE) {
					answer.performClick();
				}
			}
			rows.requestLayout();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	private static JsonObject submit(Activity form, String fsuserid) {
		// The number of this enterprise's reviews stored before the tap is also the index of the
		// review this submit stores, which get(before) reads at the end.
		int before = StandInServer.stored("reviews", "fsuserid", fsuserid).size();
		// The check number, the licence and the count of earlier checks arrive from the server.
		Screens.await(() -> Screens.text(form, R.id.bianhao_tv).length() > 3 && Screens.text(form, R.id.note_xkzbh).length() > 0
				&& Screens.text(form, R.id.note_checknum).length() > 0);
		click(form, R.id.point_commit);
		// A second tap before the reply sends nothing more.
		click(form, R.id.point_commit);
		assertEquals("请勿重复提交！", Screens.toast());
		Screens.await(() -> "添加成功！".equals(Screens.toast()));
		assertEquals(before + 1, StandInServer.stored("reviews", "fsuserid", fsuserid).size());
		// Once the review is stored, a further tap is refused as well.
		click(form, R.id.point_commit);
		assertEquals("请勿重复提交！", Screens.toast());
		return StandInServer.stored("reviews", "fsuserid", fsuserid).get(before).getAsJsonObject();
	}

	@Test
	public void scannedLicenceFindsTheEnterprise() throws Exception {
		// An empty search is refused with a toast before any lookup.
		DailyCheckActivty check = lookup(0, 0);
		click(check, R.id.search_btn);
		assertEquals("请按照提示至少输入一条信息！", Screens.toast());
		click(check, R.id.scan_btn);
		// The lookup is sent away before the scanner starts, so returnTo restarts it, hands back
		// the result and resumes it.
		Screens.away(check);
		CaptureActivity scanner = Screens.next(CaptureActivity.class);
		Screens.scan(scanner, "SC5301020000301");
		Screens.returnTo(check, scanner);
		assertEquals("SC5301020000301", Screens.text(check, R.id.licno_edt));
		click(check, R.id.search_btn);
		Screens.choose(0);
		assertEquals("滇味食品有限公司", Screens.text(check, R.id.enterprise_edt));
		// A new search left without a choice picks no enterprise.
		ShadowAlertDialog.reset();
		click(check, R.id.search_btn);
		// alert waits past any progress dialog; the negative button closes the choice without
		// picking an enterprise.
		Screens.press(Screens.alert(), DialogInterface.BUTTON_NEGATIVE);
		click(check, R.id.next_btn);
		assertEquals("请先获取企业信息，再查询！", Screens.toast());
		ShadowAlertDialog.reset();
		click(check, R.id.search_btn);
		Screens.choose(0);
		click(check, R.id.next_btn);
		// The intent is only read, not started: the check is that the production form is asked for
		// with type "1".
		Intent next = shadowOf(check).getNextStartedActivity();
		assertEquals(FoodProduceCheckPointActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("type"));
	}

	@Test
	public void productionCheckIsSubmitted() throws Exception {
		FoodProduceCheckPointActivity form = form(lookup(0, 0), "春城乳业", FoodProduceCheckPointActivity.class);
		// With every row answered by its first button, the field reads "23 ", trailing space
		// included, and the first result button stays checked.
		answerAll(form, R.id.first_rabtn, R.id.foodsalecom_explistview);
		assertEquals("23 ", Screens.text(form, R.id.note_impornum_edt));
		assertTrue(((RadioButton) form.findViewById(R.id.note_jcjg_radioone)).isChecked());
		JsonObject review = submit(form, "3002");
		assertEquals("1", review.get("reviewtype").getAsString());
		assertEquals("符合", review.get("reportresult").getAsString());
		assertEquals("310", review.get("orgid").getAsString());
		// The answers are stored as a comma list: the same first button gives L1 on some rows and
		// G1 on others.
		assertTrue(review.get("reviewresult").getAsString().startsWith("L1,G1,G1,L1"));
	}

	@Test
	public void saleCheckIsSubmitted() throws Exception {
		FoodSaleCheckPointActivity form = form(lookup(1), "惠民", FoodSaleCheckPointActivity.class);
		answerAll(form, R.id.first_rabtn, R.id.foodsalepoint_explistview1);
		// The special items are only shown so far, not answered.
		Screens.await(() -> Screens.text(form, R.id.note_checknum).length() > 0);
		// With the special list unanswered, the commit is refused with a toast and nothing is
		// stored.
		click(form, R.id.point_commit);
		assertEquals("特殊场所和特殊食品检查项目（19项）必须全部检测", Screens.toast());
		answerAll(form, R.id.first_rabtn, R.id.foodsalepoint_explistview2);
		JsonObject review = submit(form, "3004");
		assertEquals("2", review.get("reviewtype").getAsString());
		// One entry per answered row: the 34 + 19 rows of both lists give 53.
		assertEquals(34 + 19, review.get("reviewresult").getAsString().split(",").length);
	}

	@Test
	public void cateringCheckIsSubmitted() throws Exception {
		CanyinServicePointActivity form = form(lookup(2), "翠湖", CanyinServicePointActivity.class);
		// The key items, marked *, are answered first.
		ViewGroup rows = (ViewGroup) form.findViewById(R.id.foodsalecom_explistview);
		// Rows whose number text contains an asterisk are found through xuhao_tv and answered
		// alone first.
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView number = (TextView) rows.getChildAt(i).findViewById(R.id.xuhao_tv);
			if (number != null && number.getText().toString().contains("*")) {
				rows.getChildAt(i).findViewById(R.id.first_rabtn).performClick();
			}
		}
		// No normal item is answered yet, and none has failed.
		assertTrue(((RadioButton) form.findViewById(R.id.note_jcjg_radioone)).isChecked());
		answerAll(form, R.id.first_rabtn, R.id.foodsalecom_explistview);
		JsonObject review = submit(form, "3009");
		assertEquals("3", review.get("reviewtype").getAsString());
		assertEquals("城东市场监管所", review.get("orgname").getAsString());
		// Every item passed: the check is 符合 and passes.
		assertEquals("符合", review.get("reportresult").getAsString());
		assertEquals("通过", review.get("handresult").getAsString());
	}

	@Test
	public void healthFoodCheckIsSubmittedWithItsOwnNumber() throws Exception {
		HealthyFoodCheckPointActivity form = form(lookup(0, 1), "高原", HealthyFoodCheckPointActivity.class);
		answerAll(form, R.id.first_rabtn, R.id.foodsalecom_explistview);
		// The inspector sets the result by hand.
		form.findViewById(R.id.note_jcjg_radiotwo).performClick();
		// With every row answered by its first button, these second choices are what the stored
		// result and handling carry.
		form.findViewById(R.id.note_cljg_radiotwo).performClick();
		JsonObject review = submit(form, "3003");
		assertEquals("基本符合", review.get("reportresult").getAsString());
		assertEquals("书面限期整改", review.get("handresult").getAsString());
		assertEquals("4", review.get("reviewtype").getAsString());
		// This kind's review number begins RC4, alongside reviewtype 4.
		assertTrue(review.get("reviewno").getAsString().startsWith("RC4"));
		assertEquals("1001", review.get("userid").getAsString());
	}
}
