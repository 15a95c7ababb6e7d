package com.valtetor.conveniencemedical.views.dragdropgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridBaseAdapter;

public class DragGridView
extends GridView {
    private int mDragPosition = -1;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id2) {
                if (position <= 0) {
                    return false;
                }
                DragGridView.this.mDragPosition = position;
                ((DragGridBaseAdapter)((Object)DragGridView.this.getAdapter())).setHideItem(position);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.mDragPosition == -1) {
            return super.onTouchEvent(ev);
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter)((Object)this.getAdapter());
        switch (ev.getAction()) {
            case 2: {
                int position = this.pointToPosition((int)ev.getX(), (int)ev.getY());
                if (position <= 0 || position == this.mDragPosition) break;
                adapter.reorderItems(this.mDragPosition, position);
                adapter.setHideItem(position);
                this.mDragPosition = position;
                break;
            }
            case 1: 
            case 3: {
                adapter.setHideItem(-1);
                this.mDragPosition = -1;
            }
        }
        return true;
    }
}

