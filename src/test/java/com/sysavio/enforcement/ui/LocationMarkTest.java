/*
 * Follows the location mark flow. The mark tile opens the query screen, a name search lists one
 * enterprise, and picking it opens EnterMarkActivity with the device's position. Saving must send
 * the registration number and coordinates to enterinfo/enterMark, and closing the screen must
 * leave no location listener registered. The same intent is then started with location turned off,
 * to check that the screen copes with having no position.
 */
package com.sysavio.enforcement.ui;

import static com.sysavio.enforcement.Screens.click;
import static com.sysavio.enforcement.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.sysavio.enforcement.R;
import com.sysavio.enforcement.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LocationMarkTest {

	@BeforeClass
	public static void server() {
		Screens.server();
	}

	@Test
	public void markedPositionIsStoredByTheServer() throws Exception {
		MainActivity main = Screens.login("zhangwei", "jg2024");
		click(main, R.id.location_annotation);
		DialyVisionQueryActivity query = Screens.next(DialyVisionQueryActivity.class);
		type(query, R.id.query_entername, "惠民");
		click(query, R.id.query_btn);
		EntersListActivity list = Screens.next(EntersListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.enter_listview);
		// The name search must match exactly one enterprise, whose registration number is checked
		// in the saved request.
		Screens.await(() -> lv.getAdapter().getCount() == 1);
		// The device already knows where it is.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(102.7123);
		here.setLatitude(25.0406);
		here.setTime(System.currentTimeMillis());
		// The location is simulated before the pick, so the mark screen finds it already known
		// when it opens.
		shadowOf((LocationManager) list.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		lv.performItemClick(null, 0, 0);
		Screens.returnTo(query, list);
		EnterMarkActivity mark = Screens.awaitNext(EnterMarkActivity.class);
		// The validity date comes from the server's data for this enterprise.
		assertEquals("2019-03-05", Screens.text(mark, R.id.location_valid_time1));
		assertEquals("102.7123", Screens.text(mark, R.id.location_longitude));
		click(mark, R.id.location_save);
		Screens.await(mark::isFinishing);
		List<Map<String, String>> received = StandInServer.received("enterinfo/enterMark");
		Map<String, String> last = received.get(received.size() - 1);
		assertEquals("530102600001004", last.get("regno"));
		// The coordinates go out as strings under lang and lat, matching the simulated longitude
		// and latitude.
		assertEquals("102.7123", last.get("lang"));
		assertEquals("25.0406", last.get("lat"));
		LocationManager locations = (LocationManager) mark.getSystemService(Context.LOCATION_SERVICE);
		Screens.close(mark);
		// Closing the screen must unregister every update listener it added to the location
		// manager.
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

		// With location turned off the screen still opens, and says it has no position.
		shadowOf(locations).setLocationEnabled(false);
		// Reusing the first screen's intent opens the same enterprise again.
		EnterMarkActivity off = Screens.start(EnterMarkActivity.class, mark.getIntent());
		assertEquals("未能获取到经纬度值 !", Screens.toast());
		assertEquals("", Screens.text(off, R.id.location_longitude));
	}
}
