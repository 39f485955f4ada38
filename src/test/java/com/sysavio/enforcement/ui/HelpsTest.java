/*
 * Checks that HelpsActivity's two tabs switch between the functions text and the introduction
 * text, with exactly one of them visible after each tap. It needs no server and starts the screen
 * directly.
 */
package com.sysavio.enforcement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpsTest {

	@Test
	public void tabsSwitchBetweenFunctionsAndIntroduction() {
		HelpsActivity helps = Screens.start(HelpsActivity.class, new Intent());
		View functions = helps.findViewById(R.id.gs);
		View introduction = helps.findViewById(R.id.introduction_text);
		// The expected text begins with a U+FEFF byte order mark, so the help text is shown with
		// that mark kept in front.
		assertTrue(Screens.text(helps, R.id.gs).startsWith("\ufeff功能说明"));
		Screens.click(helps, R.id.tab_introduction);
		assertEquals(View.GONE, functions.getVisibility());
		assertEquals(View.VISIBLE, introduction.getVisibility());
		Screens.click(helps, R.id.tab_function);
		assertEquals(View.VISIBLE, functions.getVisibility());
		assertEquals(View.GONE, introduction.getVisibility());
	}
}
