package com.dt.base.common.adapter;

import android.util.Log;
import android.view.View;
import mobi.zendetro.cma.util.AutoInjecter;

public abstract class DTCommonHolder<T> {
    protected final View listitem;
    protected T entity;

    public DTCommonHolder(final View listitem) {
        this.listitem = listitem;
        AutoInjecter.inject(this, DTCommonHolder.class, new AutoInjecter.ViewFinder(){

            @Override
            public View findViewById(int id2) {
                return listitem.findViewById(id2);
            }
        });
    }

    public void setEntity(T entity, int position) {
        this.entity = entity;
        try {
            this.onEntitySetted(position);
        }
        catch (Exception e) {
            Log.e("DTCommonHolder", "bind error", e);
        }
    }

    protected abstract void onEntitySetted(int var1) throws Exception;
}

