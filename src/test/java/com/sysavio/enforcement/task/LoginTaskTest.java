package com.sysavio.enforcement.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sysavio.enforcement.common.Constant;
import com.sysavio.enforcement.common.Encoder;
import com.sysavio.enforcement.model.CheckVersionResult;
import com.sysavio.enforcement.model.UserInfoResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

	@BeforeClass
	public static void server() throws Exception {
		StandInServer.start();
	}

	private static <R> R run(BaseTask<String, R> task, String... args) throws Exception {
		R result = task.execute(args).get(30, TimeUnit.SECONDS);
		shadowOf(Looper.getMainLooper()).idle();
		return result;
	}

	@Test
	public void knownUserGetsUserAndToken() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UserInfoResult result = run(new LoginTask(activity, "", ""), "zhangwei",
				Encoder.encode(Constant.SERCRET_KEY, "jg2024"), "", "");
		assertTrue(result.isRequestFlag());
		assertEquals("张伟", result.getUser().getRealname());
		assertEquals(3, result.getUser().getOrglevel());
		assertFalse(result.getUser().getToken().isEmpty());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		UserInfoResult result = run(new LoginTask(activity, "", ""), "zhangwei",
				Encoder.encode(Constant.SERCRET_KEY, "wrong"), "", "");
		assertFalse(result.isRequestFlag());
		assertEquals("用户名或密码错误", result.getErrorMsg());
	}

	@Test
	public void olderVersionGetsUpdateNewestDoesNot() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		CheckVersionResult older = run(new CheckVersionTask(activity, "", ""), "1");
		assertTrue(older.isRequestFlag());
		assertEquals(Constant.baseUrl + "/download/enforcement-1.1.apk", older.getVersionInfo().getAppPath());
		assertFalse(run(new CheckVersionTask(activity, "", ""), "2").isRequestFlag());
	}
}
