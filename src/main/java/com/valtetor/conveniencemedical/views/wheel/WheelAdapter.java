package com.valtetor.conveniencemedical.views.wheel;

/**
 * Wheel adapter interface.
 */
public interface WheelAdapter {

	/**
	 * 获取项的数量
	 * @return the count of items
	 */
	int getItemsCount();
	/**
	 * 获取项
	 * @param index the item index
	 * @return the adapter's item title
	 */
	String getItem(int index);
	/**
	 * Gets maximum item length. It is used to determine the wheel width.
	 * If -1 is returned there will be used the default wheel width.
	 * @return the maximum length of item in symbols
	 */
	int getMaximumLength();
	
}
