/*
 * Tests the admin certificate search: a search fills the list a page at a time, scrolling to its
 * end loads more, opening a row shows that holder's details, and a scanned code fills the licence
 * field. Both tests share the server started once for the class.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.model.AdminCompanyBean;
import com.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdminCertificateTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void searchPagesOnAndOpensAHoldersDetails() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.admin_certificate_tab);
		AdminCertificateActivity search = Screens.next(AdminCertificateActivity.class);
		ListView list = (ListView) search.findViewById(R.id.admin_list_lv);
		click(search, R.id.admin_search_btn);
		// The adapter counts one more than the holders loaded: eleven means ten holders after the
		// first search.
		Screens.await(() -> list.getAdapter().getCount() == 10 + 1);
		Screens.scrollToEnd(list);
		// Thirteen means twelve holders, so scrolling to the end loaded two more.
		Screens.await(() -> list.getAdapter().getCount() == 12 + 1);
		// Position 11 is the twelfth holder, the last one loaded.
		AdminCompanyBean.ListObjectBean last = (AdminCompanyBean.ListObjectBean) list.getAdapter().getItem(11);
		assertEquals("孙艳", last.getName());

		// The click goes through the list's item click listener with no row view; the position and
		// id both pick the twelfth holder.
		list.performItemClick(null, 11, 11);
		AdminListActivity holder = Screens.next(AdminListActivity.class);
		Screens.await(() -> Screens.text(holder, R.id.admin_name_tv).length() > 0);
		assertEquals("孙艳", Screens.text(holder, R.id.admin_name_tv));
		assertEquals("男", Screens.text(holder, R.id.admin_sex_tv));
		assertEquals("2025-05-12", Screens.text(holder, R.id.admin_continuing_education1_tv));
		assertEquals("2024-05-10", Screens.text(holder, R.id.admin_continuing_education2_tv));
	}

	@Test
	public void scannedLicenceFillsTheSearch() throws Exception {
		// Started straight from an empty intent, without logging in.
		AdminCertificateActivity search = Screens.start(AdminCertificateActivity.class, new android.content.Intent());
		click(search, R.id.zxing_admin_btn);
		CaptureActivity scanner = Screens.next(CaptureActivity.class);
		Screens.scan(scanner, "PJ5301000003");
		// The search screen was never sent away, so returnTo hands it the scanner's result without
		// restarting it.
		Screens.returnTo(search, scanner);
		assertEquals("PJ5301000003", Screens.text(search, R.id.admin_licno_edt));
	}
}
