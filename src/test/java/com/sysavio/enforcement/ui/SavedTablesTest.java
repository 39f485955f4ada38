/*
 * Checks that produce tables left on the device are sent when a user logs in. It writes two tables
 * and the produce_sids index the way the forms store them, logs in, and waits until the index
 * lists only the refused table. The accepted table's file must then read empty and the refused one
 * must stay unchanged. Both must have gone out in one productInspectTable.do request.
 */
package com.sysavio.enforcement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.common.IOUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SavedTablesTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void savedTablesReachTheServerAndLeaveTheDevice() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Two produce tables the server refused earlier, saved as the forms save them; the second
		// is of an enterprise the server does not know.
		IOUtil.writeString(app, "1700000000001", "{\"sid\":\"1700000000001\",\"regno\":\"530102600001001\"}");
		IOUtil.writeString(app, "1700000000002", "{\"sid\":\"1700000000002\",\"regno\":\"530102609999999\"}");
		// The index holds each sid followed by "@", so once the accepted table is dropped it reads
		// "1700000000002@".
		IOUtil.writeString(app, "produce_sids", "1700000000001@1700000000002@");
		// Requests from earlier tests are counted first, so received.get(sent) below is the first
		// one this login causes.
		int sent = StandInServer.received("productInspectTable.do").size();

		MainActivity menu = Screens.login("zhangwei", "jg2024");
		Screens.await(() -> IOUtil.readString(app, "produce_sids").equals("1700000000002@"));
		List<Map<String, String>> received = StandInServer.received("productInspectTable.do");
		assertEquals(sent + 1, received.size());
		// A single request carries both tables, and its Infocount gives their number.
		assertEquals("2", received.get(sent).get("Infocount"));
		// Reading a table that was removed gives an empty string.
		assertEquals("", IOUtil.readString(app, "1700000000001"));
		assertEquals("{\"sid\":\"1700000000002\",\"regno\":\"530102609999999\"}", IOUtil.readString(app, "1700000000002"));
		// The main menu stays open, and says the tables were taken.
		assertFalse(menu.isFinishing());
		assertEquals(app.getString(R.string.str_submit_table_info_success), Screens.toast());
	}
}
