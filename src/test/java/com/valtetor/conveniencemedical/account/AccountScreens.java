package com.valtetor.conveniencemedical.account;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.valtetor.conveniencemedical.act.tab.PersonCenterFragment;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

final class AccountScreens {
    AccountScreens() {
    }

    static PersonCenterFragment personCenter() {
        FragmentActivity host = (FragmentActivity)Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonCenterFragment fragment = new PersonCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(0x1020002, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError((Object)("expected " + type.getSimpleName() + ", started " + intent));
        }
        return (T)((Activity)Robolectric.buildActivity(type, intent).setup().get());
    }

    static void drag(View wheel, int steps) {
        int item = ((ViewGroup)wheel).getChildAt((int)0).getLayoutParams().height;
        long t = SystemClock.uptimeMillis();
        float y = 10000.0f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, 0, 10.0f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, 2, 10.0f, y - (float)(steps * item), 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, 1, 10.0f, y - (float)(steps * item), 0));
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView)root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup)root).getChildCount(); ++i) {
                View found = AccountScreens.withText(((ViewGroup)root).getChildAt(i), text);
                if (found == null) continue;
                return found;
            }
        }
        return null;
    }

    static void click(Activity activity, String text) {
        View view = AccountScreens.withText(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View)((Object)view.getParent());
        }
        view.performClick();
    }
}

