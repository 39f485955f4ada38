/*
 * Taps every main-menu tile and walks its dialogs, checking which screen each choice asks to start
 * and the extras it passes. It reads the intents from Robolectric's record of started activities
 * rather than launching them, so the menu stays in front between taps and no server is needed.
 */
package com.sysavio.enforcement.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private MainActivity main;

	/** Taps a tile, then the given items of the dialogs it opens, and returns what it starts. */
	private Intent open(int tile, int... items) {
		Screens.click(main, tile);
		for (int item : items) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		}
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void assertOpens(Class<? extends Activity> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/**
	 * queryType reads as 0 when the extra is absent, which is also the value the mark tile is
	 * expected to give.
	 */
	private void assertQuery(String source, int queryType, Intent intent) {
		assertOpens(DialyVisionQueryActivity.class, intent);
		assertEquals(source, intent.getStringExtra("source"));
		assertEquals(queryType, intent.getIntExtra("queryType", 0));
	}

	@Test
	public void everyTileOpensItsScreen() {
		main = Screens.start(MainActivity.class, new Intent());
		assertOpens(NoticeActivity.class, open(R.id.notice));
		// For each of the three query tiles, positions 0 to 2 send queryType 1 to 3. The food tile
		// first needs item 0 of its outer dialog.
		for (int i = 0; i < 3; i++) {
			assertQuery("dialyVision", i + 1, open(R.id.daily_supervision, i));
			assertQuery("food", i + 1, open(R.id.food_info, 0, i));
			assertQuery("scoresManage", i + 1, open(R.id.scores_management, i));
		}
		// The record tile's four items send non-consecutive types, so position 3 sends 6.
		int[] records = {1, 2, 3, 6};
		for (int i = 0; i < records.length; i++) {
			assertQuery("recordFiles", records[i], open(R.id.record, i));
		}
		assertQuery("mark", 0, open(R.id.location_annotation));
		assertOpens(GoodsDetailActivity.class, open(R.id.food_info, 1));
		assertOpens(SpecialRenovateActivity.class, open(R.id.special_inspection));
		assertOpens(CaterAllVideoActivity.class, open(R.id.kitchen_monitoring));
		assertOpens(PlayerMonitorActivity.class, open(R.id.player_monitor_iv));
		assertOpens(HelpsActivity.class, open(R.id.system_helps));
		assertOpens(TicketsQueryActivity.class, open(R.id.tickets_query));
		assertOpens(EnterpriseSelfCheckActivity.class, open(R.id.companycheckself_img));
		assertOpens(AdminCertificateActivity.class, open(R.id.admin_certificate_tab));
		// Each row gives the outer item, an optional inner item and the expected queryType, which
		// is a string extra here. For example, outer 0 then inner 1 sends "4", while outer 1 opens
		// the screen directly with "2".
		String[][] checks = {{"0", "0", "1"}, {"0", "1", "4"}, {"1", null, "2"}, {"2", null, "3"}};
		for (String[] c : checks) {
			Intent intent = c[1] == null ? open(R.id.daily_check_img, Integer.parseInt(c[0]))
					: open(R.id.daily_check_img, Integer.parseInt(c[0]), Integer.parseInt(c[1]));
			assertOpens(DailyCheckActivty.class, intent);
			assertEquals(c[2], intent.getStringExtra("queryType"));
		}
	}
}
