package com.sysavio.enforcement;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;


import com.sysavio.enforcement.ui.LoginActivity;
import com.sysavio.enforcement.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Drives the app's screens as a user would, against the server stand-in.
 */
public class Screens {

	public static void server() {
		try {
			StandInServer.start();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Runs the main looper until the condition holds: tasks and replies arrive on other threads. */
	public static void await(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// The clock runs on too, for work delayed on other threads' loopers.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	private static final Map<Activity, ActivityController<?>> screens = new WeakHashMap<Activity, ActivityController<?>>();
	private static final Set<Activity> stopped = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	private static final Set<Activity> front = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	private static final Application.ActivityLifecycleCallbacks FRONT = new Application.ActivityLifecycleCallbacks() {
		public void onActivityResumed(Activity activity) {
			front.add(activity);
		}

		public void onActivityPaused(Activity activity) {
			front.remove(activity);
		}

		public void onActivityCreated(Activity activity, android.os.Bundle state) {
		}

		public void onActivityStarted(Activity activity) {
		}

		public void onActivityStopped(Activity activity) {
		}

		public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
		}

		public void onActivityDestroyed(Activity activity) {
		}
	};

	/** Whether Android's lifecycle callbacks were told that the screen is resumed and not paused since. */
	public static boolean inFront(Activity activity) {
		return front.contains(activity);
	}

	/** Starts an activity the way Android does, from an intent, through its resume. */
	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		Application app = RuntimeEnvironment.getApplication();
		app.unregisterActivityLifecycleCallbacks(FRONT);
		app.registerActivityLifecycleCallbacks(FRONT);
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** The user leaves a screen for another one: it is paused and stopped. */
	public static void away(Activity activity) {
		screens.get(activity).pause().stop();
		stopped.add(activity);
	}

	/** Android closes a finished screen: it is paused, stopped and destroyed. */
	public static void close(Activity activity) {
		screens.get(activity).pause().stop().destroy();
	}

	/** The activity the app asked to start last, started. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> cls) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertTrue("nothing started", intent != null);
		assertTrue(intent.toString(), intent.getComponent() != null);
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(cls.getName()));
		return start(cls, intent);
	}

	/** Waits for the activity the app starts next, and starts it. */
	public static <T extends Activity> T awaitNext(Class<T> cls) {
		final Application app = RuntimeEnvironment.getApplication();
		await(() -> shadowOf(app).peekNextStartedActivity() != null);
		return next(cls);
	}

	/** The user scrolls a list to its end: it is laid out whole and its scroll listener told. */
	public static void scrollToEnd(AbsListView list) throws Exception {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, list.getMeasuredHeight());
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(list);
		listener.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** The scanner stand-in reads a code: it is typed and confirmed. */
	public static void scan(Activity scanner, String code) {
		ViewGroup content = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
		((TextView) content.getChildAt(0)).setText(code);
		assertTrue(content.getChildAt(1).performClick());
	}

	/**
	 * Hands a finished screen's result back to the screen that started it for a result; a caller
	 * the user had left comes back as Android brings it: restarted, given the result, resumed.
	 */
	public static void returnTo(Activity caller, Activity finished) {
		assertTrue(finished.isFinishing());
		boolean wasStopped = stopped.remove(caller);
		if (wasStopped) {
			screens.get(caller).restart();
		}
		shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
		if (wasStopped) {
			screens.get(caller).resume();
		}
	}

	/** From the manifest's launcher entry: the splash runs out and leads to the login screen. */
	public static LoginActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The user granted the permissions the app asks for on its first start.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(app, launcher.activityInfo.name);
		Activity splash = start(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main);
		// The splash fades in over its animation; frames are drawn while the clock runs on.
		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 60 && !splash.isFinishing(); i++) {
			splash.getWindow().getDecorView().draw(canvas);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return next(LoginActivity.class);
	}

	/** Logs in from the login screen; the main menu opens. */
	public static MainActivity login(String user, String password) throws Exception {
		LoginActivity login = launch();
		((TextView) login.findViewById(R.id.username)).setText(user);
		((TextView) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return awaitNext(MainActivity.class);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
	}

	/** Whether an alert is up; a task's progress dialog is an AlertDialog too, and is passed over. */
	public static boolean alertShown() {
		return ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
	}

	/** Waits for an alert, past any progress dialog. */
	public static AlertDialog alert() {
		await(Screens::alertShown);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Waits for a dialog of choices, and picks one. */
	public static void choose(int item) {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Presses a dialog's button; its click arrives through the main looper. */
	public static void press(AlertDialog dialog, int which) {
		assertTrue(dialog.getButton(which).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Every text and hint a screen shows, one a line, in layout order. */
	public static String shows(View view) {
		StringBuilder sb = new StringBuilder();
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			TextView tv = (TextView) view;
			CharSequence t = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				sb.append(shows(group.getChildAt(i)));
			}
		}
		return sb.toString();
	}

	static long now() {
		return SystemClock.uptimeMillis();
	}
}
