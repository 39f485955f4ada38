/*
 * Checks the update offer shown on launch. Accepting downloads the new package and starts the
 * installer on it; refusing saves refuse under update_info, and the next launch shows only its
 * checking dialog, which closes without a new offer.
 */
package com.sysavio.enforcement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sysavio.enforcement.Screens;
import com.sysavio.enforcement.common.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void updateDownloadsTheNewVersionForTheInstaller() throws Exception {
		Screens.launch();
		AlertDialog dialog = Screens.alert();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("新增票据扫码查询"));
		Screens.press(dialog, DialogInterface.BUTTON_POSITIVE);
		// The download runs asynchronously, so the test waits until an installer activity has been
		// started from the application.
		Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The downloaded file at the intent's path must hold exactly the 22 bytes the check
		// expects.
		assertEquals(22, new File(install.getData().getPath()).length());
	}

	@Test
	public void refusedUpdateIsNotOfferedAgain() throws Exception {
		Screens.launch();
		Screens.press(Screens.alert(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("refuse", Utils.read(RuntimeEnvironment.getApplication(), "update_info"));
		// Clears the recorded alert dialogs, so the assertion below sees only dialogs from the
		// second launch.
		ShadowAlertDialog.reset();
		Screens.launch();
		Dialog checking = ShadowDialog.getLatestDialog();
		Screens.await(() -> !checking.isShowing());
		// The latest alert is still the checking dialog, so no update offer followed the refusal.
		assertSame(checking, ShadowAlertDialog.getLatestAlertDialog());
	}
}
