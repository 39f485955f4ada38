/*
 * Checks the special-inspection task list: its first page, a second page loaded on demand, and a
 * third tab with its own rows and column header. Each adapter count is the number of tasks plus
 * one extra row at the end.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.RadioButton;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.model.Special;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialRenovateTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void tabsListTheTasksAndLoadMorePagesOn() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.special_inspection);
		SpecialRenovateActivity special = Screens.next(SpecialRenovateActivity.class);
		ListView list = (ListView) special.findViewById(R.id.special_lv);
		// Ten tasks on the first page plus the extra row, which sits after the tasks because index
		// 11 below is still a task.
		Screens.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10 + 1);
		click(special, R.id.ask_for_more);
		// The second page adds two tasks, making 12, and the new twelfth task is at index 11.
		Screens.await(() -> list.getAdapter().getCount() == 12 + 1);
		assertEquals("昆监整〔2026〕12号", ((Special) list.getAdapter().getItem(11)).getDocNum());

		((RadioButton) special.findViewById(R.id.tab_three)).setChecked(true);
		// The third tab reloads the list with its two tasks, and its header column names the
		// person who gave feedback.
		Screens.await(() -> list.getAdapter().getCount() == 2 + 1);
		assertEquals("反馈人员", Screens.text(special, R.id.tv6));
		assertEquals("张伟", ((Special) list.getAdapter().getItem(0)).getUsername());
		assertEquals("冷链食品专项整治", ((Special) list.getAdapter().getItem(0)).getReorgName());
	}
}
