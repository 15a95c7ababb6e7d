package com.valtetor.conveniencemedical.views.wheel;

/**
 * Interface for wheel changes notifications
 */
public interface OnWheelChangedListener {
	/**
	 * Fires when wheel scrolls to new position
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old value of wheel
	 * @param newValue
	 *            the new value of wheel
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
