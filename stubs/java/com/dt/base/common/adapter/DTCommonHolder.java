/*
 * Stand-in for the DT common adapter library's DTCommonHolder (not the real one): a list row holder that injects its views.
 */
package com.dt.base.common.adapter;

import android.util.Log;
import android.view.View;

import mobi.zendetro.cma.util.AutoInjecter;

public abstract class DTCommonHolder<T> {
	protected final View listitem;
	protected T entity;

	public DTCommonHolder(final View listitem) {
		this.listitem = listitem;
		AutoInjecter.inject(this, DTCommonHolder.class, new AutoInjecter.ViewFinder() {
			@Override
			public View findViewById(int id) {
				return listitem.findViewById(id);
			}
		});
	}

	public void setEntity(T entity, int position) {
		this.entity = entity;
		try {
			onEntitySetted(position);
		} catch (Exception e) {
			Log.e("DTCommonHolder", "bind error", e);
		}
	}

	protected abstract void onEntitySetted(int position) throws Exception;
}
