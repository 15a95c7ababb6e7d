package com.valtetor.conveniencemedical.act.base;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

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
		this.activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		this.activities.remove(activity);
	}

	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<>(this.activities)) {
			if (activity.getClass().equals(cls)) {
				activity.finish();
			}
		}
	}
}
