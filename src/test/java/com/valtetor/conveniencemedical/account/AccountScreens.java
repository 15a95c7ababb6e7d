package com.valtetor.conveniencemedical.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valtetor.conveniencemedical.AppTestBase;
import com.valtetor.conveniencemedical.act.tab.PersonCenterFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers for the account tests: the personal centre, started screens, wheels, views by text. */
final class AccountScreens {

	/** The screens built here; closed after each test, so none keeps receiving broadcasts. */
	private static final List<ActivityController<?>> OPEN = new ArrayList<ActivityController<?>>();

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		OPEN.add(controller);
		return controller.get();
	}

	static void closeAll() {
		for (ActivityController<?> controller : OPEN) {
			controller.pause().stop().destroy();
		}
		OPEN.clear();
	}

	/** The personal centre tab, in a plain host activity. */
	static PersonCenterFragment personCenter() {
		FragmentActivity host = open(FragmentActivity.class, null);
		PersonCenterFragment fragment = new PersonCenterFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		return fragment;
	}

	/** Starts the screen that from asked for, checking its class. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
		}
		return open(type, intent);
	}

	/** Drags a wheel by whole items: positive steps move to later items. */
	static void drag(View wheel, int steps) {
		int item = ((ViewGroup) wheel).getChildAt(0).getLayoutParams().height;
		long t = SystemClock.uptimeMillis();
		float y = 10000;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y - steps * item, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y - steps * item, 0));
	}

	/** Clicks the row (or button) that shows this text. */
	static void click(Activity activity, String text) {
		View view = AppTestBase.withText(activity.getWindow().getDecorView(), text);
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}
}
