/*
 * Covers the monitored-enterprise list. search logs in, opens PlayerMonitorActivity from its tile,
 * waits for the first load and then narrows it by name to one enterprise. One test taps that row's
 * live button and checks that the video player got a stream path and was started. The other taps
 * its history button and checks the organisation, credit level and two person lists
 * MonitorInfoActivity loads, and each test logs in and searches afresh.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KitchenMonitoringTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	/** From the main menu, the monitored enterprises searched by name. */
	private static ListView search(String name) throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.player_monitor_iv);
		PlayerMonitorActivity monitors = Screens.next(PlayerMonitorActivity.class);
		ListView list = (ListView) monitors.findViewById(R.id.player_monitor_lv);
		Screens.await(() -> list.getAdapter().getCount() == 10 + 1);
		type(monitors, R.id.player_monitor_edit, name);
		click(monitors, R.id.player_monitor_search_btn);
		Screens.await(() -> list.getAdapter().getCount() == 1 + 1);
		return list;
	}

	@Test
	public void searchedEnterprisesCameraStreamStarts() throws Exception {
		ListView list = search("翠湖");
		list.getAdapter().getView(0, null, list).findViewById(R.id.player_monitor_item_real_btn).performClick();
		// The live button opens a choice, and item 1 selects the stream whose path is checked
		// below.
		Screens.choose(1);
		YnVideoPlayActivity player = Screens.next(YnVideoPlayActivity.class);
		VideoView video = (VideoView) player.findViewById(R.id.yn_video_view);
		// ShadowVideoView records the path set on the view and whether start was called, so both
		// are read from the shadow.
		assertEquals("http://www.food-supervision.example/live/3009-2.m3u8", shadowOf(video).getVideoPath());
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void enterpriseDetailsShowItsOrganisationCreditAndStaff() throws Exception {
		ListView list = search("翠湖");
		list.getAdapter().getView(0, null, list).findViewById(R.id.player_monitor_item_historical_btn).performClick();
		MonitorInfoActivity details = Screens.next(MonitorInfoActivity.class);
		ListView info = (ListView) details.findViewById(R.id.monitor_info_lv);
		// Once the level field is non-empty, the details have loaded and the lists are read.
		Screens.await(() -> Screens.text(details, R.id.monitor_level_tv).length() > 0);
		// The base information list has 16 rows, and row 3 holds the supervising organisation.
		assertEquals(16, info.getAdapter().getCount());
		assertEquals("城东市场监管所", ((TextView) info.getAdapter().getView(3, null, info).findViewById(R.id.base_monitor_info_tv)).getText());
		assertEquals("C", Screens.text(details, R.id.monitor_level_tv));
		ListView staff = (ListView) details.findViewById(R.id.monitor_info_gv1);
		// Both person lists use the same row layout, so each is read through crediy_name_tv1 in
		// its first row.
		assertEquals("男", ((TextView) staff.getAdapter().getView(0, null, staff).findViewById(R.id.crediy_name_tv1)).getText());
		ListView persons = (ListView) details.findViewById(R.id.monitor_info_gv2);
		assertEquals("女", ((TextView) persons.getAdapter().getView(0, null, persons).findViewById(R.id.crediy_name_tv1)).getText());
	}
}
