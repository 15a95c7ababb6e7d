/*
 * A ViewPager whose paging can be switched off with setTouchIntercept, so touches go straight to
 * child views; if the parent's interception throws, the exception is printed and the touch is not
 * intercepted.
 */
package com.valtetor.conveniencemedical.views.galleryViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class GalleryViewPager extends ViewPager {

    /**
     * While false, onInterceptTouchEvent always returns false and the pager never steals a gesture
     * from its children.
     */
    public boolean willIntercept = true;

    public ImageView mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchIntercept(boolean flag) {
        willIntercept = flag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            if (willIntercept) {
                result = super.onInterceptTouchEvent(ev);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
