/*
 * Looks up a purchase bill by a typed number and by a scanned code; both paths must end on the
 * same bill detail screen.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketQueryTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/**
	 * Presses query with the number already in the field and checks the buyer, date, supplier and
	 * the two seller rows on the detail screen.
	 */
	private static void assertBill(TicketsQueryActivity tickets) {
		click(tickets, R.id.ticket_query);
		BillDetailActivity bill = Screens.awaitNext(BillDetailActivity.class);
		assertEquals("惠民超市", Screens.text(bill, R.id.purchase_name));
		assertEquals("2026-03-01", Screens.text(bill, R.id.purchase_date));
		assertEquals("春城乳业有限公司", Screens.text(bill, R.id.supply_name));
		assertEquals(2, ((ListView) bill.findViewById(R.id.seller_list_view)).getAdapter().getCount());
	}

	@Test
	public void billByNumber() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.tickets_query);
		TicketsQueryActivity tickets = Screens.next(TicketsQueryActivity.class);
		click(tickets, R.id.ticket_query);
		// An empty number is refused at once, before any request, so no wait is needed for this
		// toast.
		assertEquals(tickets.getString(R.string.ticket_query_tip1), Screens.toast());
		type(tickets, R.id.tickets_no, "B20269999999");
		click(tickets, R.id.ticket_query);
		// An unknown number goes to the server, so the not-found toast is awaited.
		Screens.await(() -> "未查询到该票据".equals(Screens.toast()));
		type(tickets, R.id.tickets_no, "B20260301001");
		assertBill(tickets);
	}

	@Test
	public void billByScan() throws Exception {
		Screens.login("zhangwei", "jg2024");
		TicketsQueryActivity tickets = Screens.start(TicketsQueryActivity.class, new Intent());
		click(tickets, R.id.ticket_scan);
		CaptureActivity scanner = Screens.next(CaptureActivity.class);
		// The scanned text has a suffix after a hyphen; only the part before it lands in the
		// number field, as the assertion below shows.
		Screens.scan(scanner, "B20260301001-3");
		Screens.returnTo(tickets, scanner);
		assertEquals("B20260301001", Screens.text(tickets, R.id.tickets_no));
		assertBill(tickets);
	}
}
