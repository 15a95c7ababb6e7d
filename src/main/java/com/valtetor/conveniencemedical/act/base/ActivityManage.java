package com.valtetor.conveniencemedical.act.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities (BaseActivity adds and removes itself) so one can be finished by class.
 */
public class ActivityManage {
	private static ActivityManage instance;
	private final List<Activity> activities = new ArrayList<>();

	public static synchronized ActivityManage getInstance() {
		if (instance == null) {
			instance = new ActivityManage();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<>(activities)) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}
}
