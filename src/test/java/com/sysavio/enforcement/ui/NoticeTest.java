/*
 * Opens the notice list from the main menu, loads a second page through the trailing load-more
 * row, and opens the last notice's detail. The adapter count is one more than the notices because
 * its last row holds the ask_for_more button. There are 11 notices at first and 14 after the
 * click, so index 13 is the last notice.
 */
package com.sysavio.enforcement.ui;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.model.Notice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void noticesPageOnAndOpenTheirDetail() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		Screens.click(main, R.id.notice);
		NoticeActivity notices = Screens.next(NoticeActivity.class);
		ListView list = (ListView) notices.findViewById(R.id.listview);
		Screens.await(() -> list.getAdapter().getCount() == 11 + 1);
		// The load-more row is at the adapter's last position, so it is built there and its button
		// clicked.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.ask_for_more).performClick();
		Screens.await(() -> list.getAdapter().getCount() == 14 + 1);
		Notice last = (Notice) list.getAdapter().getItem(13);
		assertEquals("年度食品安全监督抽检计划", last.getName());

		list.performItemClick(null, 13, 13);
		NoticeItemDetailActivity detail = Screens.next(NoticeItemDetailActivity.class);
		// The detail fields fill in after the server answers, so the name is awaited before all
		// three are checked.
		Screens.await(() -> Screens.text(detail, R.id.tv_name).length() > 0);
		assertEquals("年度食品安全监督抽检计划", Screens.text(detail, R.id.tv_name));
		assertEquals("城西市场监管所", Screens.text(detail, R.id.tv_organ));
		// The content is trimmed, so leading or trailing whitespace in the server's text does not
		// affect the match.
		assertEquals("年度食品安全监督抽检计划\n\n请各单位按要求做好相关工作，并于月底前报送工作情况。",
				Screens.text(detail, R.id.tv_context).trim());
	}
}
