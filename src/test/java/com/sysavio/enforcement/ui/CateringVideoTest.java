/*
 * Tests the kitchen-monitoring screens: the catering list is searched by name, the live view of
 * the match starts VideoPlayActivity, and its private player is read through reflection to check
 * the session and bytes it received and that closing stops it. A second test goes from the live
 * view to the recorded videos, checks that a query without dates does not query by date, then
 * picks a range and plays the one recording found. Screens tracks which screen is in front through
 * lifecycle callbacks.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.VideoView;

import com.lanvitia.airimos.Player;
import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CateringVideoTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/** The catering enterprises from the kitchen tile, searched by name, and the live view of the one found. */
	private static CaterRealtimeVideoActivity liveView() throws Exception {
		// Eleven rows load before any search; typing part of a name and querying narrows them to
		// one. The list is sent away after the tap so that the in-front checks see it paused.
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.kitchen_monitoring);
		CaterAllVideoActivity all = Screens.next(CaterAllVideoActivity.class);
		assertTrue(Screens.inFront(all));
		ListView list = (ListView) all.findViewById(R.id.company_list_view);
		Screens.await(() -> list.getAdapter().getCount() == 11);
		type(all, R.id.enterprise_name_text, "翠湖");
		click(all, R.id.query_btn);
		Screens.await(() -> list.getAdapter().getCount() == 1);
		// The row is built straight from the adapter, so its watch button can be clicked without
		// the list being laid out.
		list.getAdapter().getView(0, null, list).findViewById(R.id.enter_watch_video_tv).performClick();
		Screens.away(all);
		assertFalse(Screens.inFront(all));
		return Screens.next(CaterRealtimeVideoActivity.class);
	}

	/**
	 * A touch down on the date field opens the picker; month is passed 1-based and DatePicker
	 * takes it 0-based, so 3 becomes 2 for March.
	 */
	private static void pickDate(CaterHisVideoActivity history, int field, int year, int month, int day) {
		long now = SystemClock.uptimeMillis();
		history.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
		// The positive click is handled through the main looper, which press runs idle.
		Screens.press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void liveViewStreamReachesThePlayer() throws Exception {
		CaterRealtimeVideoActivity live = liveView();
		assertEquals("翠湖餐厅", Screens.text(live, R.id.comp_name));
		assertEquals("JY5301020000309", Screens.text(live, R.id.management_address));
		VideoPlayActivity play = Screens.awaitNext(VideoPlayActivity.class);
		// mPlayer is private, so reflection reads it to see what the stream delivered.
		Field field = VideoPlayActivity.class.getDeclaredField("mPlayer");
		field.setAccessible(true);
		Player player = (Player) field.get(play);
		Screens.await(() -> player.getBytesFed() == 6144);
		assertEquals("LIVE 5301020300901\n", player.getPlaySession());
		// Closing pauses, stops and destroys the screen; by then the player must have stopped.
		Screens.close(play);
		assertFalse(player.AVIsPlaying());
	}

	@Test
	public void recordedVideoFoundByDateIsPlayed() throws Exception {
		CaterRealtimeVideoActivity live = liveView();
		// The live view starts playback on its own; taking that intent from the queue lets the
		// next one be the history screen.
		Screens.awaitNext(VideoPlayActivity.class);
		click(live, R.id.watch_history_video);
		CaterHisVideoActivity history = Screens.next(CaterHisVideoActivity.class);
		assertTrue(Screens.inFront(history));
		ListView list = (ListView) history.findViewById(R.id.company_list_view);
		Screens.await(() -> list.getAdapter().getCount() == 3);
		// A query without dates is refused, and the listing scrolls on as before.
		int all = StandInServer.received("caEnterinfo/getEtnerOldVideoMByRegno").size();
		// Request counts are taken before the dateless query, so the checks below see only new
		// requests: the plain listing must grow on scroll, the dated one must stay the same.
		int byDate = StandInServer.received("caEnterinfo/getEtnerOldVideoMByRegnoAndDate").size();
		click(history, R.id.query_btn);
		Screens.scrollToEnd(list);
		Screens.await(() -> StandInServer.received("caEnterinfo/getEtnerOldVideoMByRegno").size() > all);
		assertEquals(byDate, StandInServer.received("caEnterinfo/getEtnerOldVideoMByRegnoAndDate").size());
		pickDate(history, R.id.edittext_date_from, 2026, 3, 5);
		pickDate(history, R.id.edittext_date_end, 2026, 3, 10);
		click(history, R.id.query_btn);
		// The 5 to 10 March range leaves one recording.
		Screens.await(() -> list.getAdapter().getCount() == 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.history_video_operate_tv).performClick();
		VideoPlayActivity play = Screens.next(VideoPlayActivity.class);
		Screens.away(history);
		assertFalse(Screens.inFront(history));
		VideoView video = (VideoView) play.findViewById(R.id.video_view);
		// The recording's address must reach the VideoView unchanged.
		assertEquals("http://www.food-supervision.example/video/3009-20260308.mp4", shadowOf(video).getVideoPath());
	}
}
