package com.sysavio.enforcement;

import android.app.AlertDialog;

import com.sysavio.enforcement.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the program: the server stand-in, then the app in Robolectric from the manifest's
 * launcher entry, as Android starts it. The splash runs out, and what the login screen shows is
 * printed. Run by the README's start command (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Screens.server();
		LoginActivity login = Screens.launch();
		Screens.await(() -> Screens.alertShown() || Screens.toast() != null);
		System.out.println("== " + login.getTitle());
		System.out.print(Screens.shows(login.getWindow().getDecorView()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
			System.out.println("== " + shadow.getTitle());
			System.out.println(shadow.getMessage());
		}
	}
}
