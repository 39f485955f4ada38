/*
 * Checks that a known user reaches the main menu, and that an empty user name or password is
 * stopped on the login screen with its own message. The second test counts the userLogin.do
 * requests before and after, so a login sent despite a missing field would change the count.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void knownUserReachesMainMenu() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		assertNotNull(main.findViewById(R.id.notice));
	}

	@Test
	public void emptyNameOrPasswordIsCaughtAndNothingSent() throws Exception {
		// Requests recorded by earlier tests stay in the server's log, so the baseline is taken
		// before anything is typed.
		int sent = StandInServer.received("userLogin.do").size();
		LoginActivity login = Screens.launch();
		type(login, R.id.password, "jg2024");
		click(login, R.id.login);
		assertEquals(login.getString(R.string.username_empty), Screens.toast());
		type(login, R.id.username, "zhangwei");
		// The name is now filled in and the password cleared, so this attempt can fail only on the
		// password.
		type(login, R.id.password, "");
		click(login, R.id.login);
		assertEquals(login.getString(R.string.password_empty), Screens.toast());
		assertEquals(sent, StandInServer.received("userLogin.do").size());
	}
}
