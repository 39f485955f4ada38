/*
 * Submits scoring items for an enterprise found through the scores tile. It checks what reaches
 * enterIllegalSocre.do or, when the submission is not taken, what stays on the device. Both tests
 * share tick, which opens the first item group, ticks two boxes plus one it unticks again, and
 * commits. Each ticked box becomes a four-digit code made of two-digit group and item numbers,
 * each code followed by "@".
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.common.IOUtil;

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
public class ScoresTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/**
	 * record_cb_12_1 becomes 1201 and record_cb_1_10 becomes 0110, giving "1201@0110@".
	 */
	private static void tick(RecordManagement scores) {
		click(scores, R.id.num_1);
		((CheckBox) scores.findViewById(R.id.record_cb_12_1)).setChecked(true);
		((CheckBox) scores.findViewById(R.id.record_cb_1_10)).setChecked(true);
		// A box ticked by mistake and unticked again is not submitted.
		((CheckBox) scores.findViewById(R.id.record_cb_1_1)).setChecked(true);
		((CheckBox) scores.findViewById(R.id.record_cb_1_1)).setChecked(false);
		click(scores, R.id.record_commit);
	}

	@Test
	public void tickedItemsAreSaved() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.scores_management);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		DialyVisionQueryActivity query = Screens.next(DialyVisionQueryActivity.class);
		type(query, R.id.query_regno, "530102600001005");
		click(query, R.id.query_btn);
		RecordManagement scores = Screens.awaitNext(RecordManagement.class);
		assertEquals("新街农贸市场", Screens.text(scores, R.id.enterprise_name));
		tick(scores);
		Screens.await(scores::isFinishing);
		List<Map<String, String>> received = StandInServer.received("enterIllegalSocre.do");
		// The scores go out as a JSON array in listObject, with this enterprise as its first
		// element.
		JSONObject sent = new JSONArray(received.get(received.size() - 1).get("listObject")).getJSONObject(0);
		assertEquals("530102600001005", sent.getString("regno"));
		assertEquals("1201@0110@", sent.getString("speinsitem"));
		assertEquals("张伟", sent.getString("userRealName"));
	}

	@Test
	public void refusedScoresStayOnTheDevice() throws Exception {
		Screens.login("zhangwei", "jg2024");
		// Started directly with an empty intent, unlike the lookup above. The test expects this
		// submission to be kept on the device rather than taken by the server.
		RecordManagement scores = Screens.start(RecordManagement.class, new Intent());
		tick(scores);
		Screens.await(() -> IOUtil.readString(scores, "scores_sids").length() > 0);
		// scores_sids lists sids, each followed by "@", and the first names the stored entry
		// holding the kept scores as JSON.
		String sid = IOUtil.readString(scores, "scores_sids").split("@")[0];
		assertEquals("1201@0110@", new JSONObject(IOUtil.readString(scores, sid)).getString("speinsitem"));
	}
}
