/*
 * Drives the enterprise lookup screen through Robolectric. From the main menu, a tile and its
 * dialog choice open DialyVisionQueryActivity, where a registration number or a name is typed and
 * the test follows where the query leads. A registration number goes straight to the matching
 * form. A name goes through a paged EntersListActivity, whose pick is handed back to the query
 * screen. An empty or unknown query only raises a toast, and Screens.server is called once for the
 * class before any of its tests.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.model.Enter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EnterpriseLookupTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/**
	 * Taps a main-menu tile, then clicks each given item in the most recent alert dialog in turn,
	 * so nested menus are walked one level per item, and returns the query screen this starts.
	 */
	private static DialyVisionQueryActivity query(MainActivity main, int tile, int... items) {
		click(main, tile);
		for (int item : items) {
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		}
		return Screens.next(DialyVisionQueryActivity.class);
	}

	@Test
	public void byRegistrationNumberOpensTheForm() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		DialyVisionQueryActivity query = query(main, R.id.daily_supervision, 0);
		type(query, R.id.query_regno, "530102600001002");
		click(query, R.id.query_btn);
		DialyProduceTable form = Screens.awaitNext(DialyProduceTable.class);
		assertEquals("530102600001002", Screens.text(form, R.id.register_no));
		// The lookup also leaves the enterprise name under entername in the "register" shared
		// preferences, read here through the query screen's context.
		assertEquals("春城乳业有限公司", query.getSharedPreferences("register", 0).getString("entername", ""));
	}

	@Test
	public void byNameListsPagesAndReturnsThePick() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		// Item 2 of the daily supervision menu ends, after the pick, in PatrolCaterTable rather
		// than the produce form that item 0 opens.
		DialyVisionQueryActivity query = query(main, R.id.daily_supervision, 2);
		type(query, R.id.query_entername, "餐");
		click(query, R.id.query_btn);
		EntersListActivity list = Screens.next(EntersListActivity.class);
		assertTrue(Screens.inFront(list));
		ListView lv = (ListView) list.findViewById(R.id.enter_listview);
		// The first page holds 11 enterprises and scrolling to the end loads more, bringing the
		// count to 13, so index 12 is the last entry of the second page.
		Screens.await(() -> lv.getAdapter().getCount() == 11);
		Screens.scrollToEnd(lv);
		Screens.await(() -> lv.getAdapter().getCount() == 13);
		Enter pick = (Enter) lv.getAdapter().getItem(12);
		assertEquals("西华园餐厅", pick.getEnterName());
		lv.performItemClick(null, 12, 12);
		Screens.away(list);
		assertFalse(Screens.inFront(list));
		// The list leaves the front after the tap and its result goes back to the query screen,
		// which then opens the form with the picked enterprise's registration number.
		Screens.returnTo(query, list);
		PatrolCaterTable form = Screens.next(PatrolCaterTable.class);
		assertEquals(pick.getRegno(), Screens.text(form, R.id.register_no));
	}

	@Test
	public void unknownNumberOrNoQueryGetsTheMessage() throws Exception {
		Screens.login("zhangwei", "jg2024");
		// Started directly with the extras the menu would add, queryType 1 being the
		// registration-number search.
		DialyVisionQueryActivity query = Screens.start(DialyVisionQueryActivity.class,
				new Intent().putExtra("source", "dialyVision").putExtra("queryType", 1));
		click(query, R.id.query_btn);
		// With nothing typed, the tip is checked right away, unlike the unknown-number message
		// below, which is awaited.
		assertEquals(query.getString(R.string.str_query_enter_tip), Screens.toast());
		type(query, R.id.query_regno, "530102600009999");
		click(query, R.id.query_btn);
		// An unknown number needs the server's answer, so the message is waited for rather than
		// read at once.
		Screens.await(() -> "未查询到该企业".equals(Screens.toast()));
	}
}
