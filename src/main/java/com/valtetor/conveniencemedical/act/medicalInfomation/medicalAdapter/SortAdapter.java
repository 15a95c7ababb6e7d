/*
 * Supplies the cells of a drag-and-drop tab grid, one text cell per MediaclTabBean. Colours depend
 * on the bean's selected flag and on whether the cell is at position 0. The drag grid uses it
 * through DragGridBaseAdapter: setHideItem marks one position to be drawn invisible and redraws,
 * and reorderItems moves a bean within the list. Only the cell at position 0 gets a click
 * listener, which forwards to the ItemClickListener set with setOnItemClickListener.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import com.valtetor.conveniencemedical.views.dragdropgrid.DragGridBaseAdapter;

import java.util.ArrayList;
import java.util.Collections;

import mobi.zendetro.cma.R;

public class SortAdapter extends BaseAdapter implements DragGridBaseAdapter {

    /**
     * This field is public and holds the caller's list after construction, so the order left by
     * reorderItems is the order that caller sees.
     */
    public ArrayList<MediaclTabBean> tab_status = new ArrayList<MediaclTabBean>();// 数据源
    private Context context;
    private LayoutInflater mInflater;
    /**
     * -1 matches no position, so no cell is hidden until setHideItem is called.
     */
    private int mHidePosition = -1;
    private ItemClickListener listener;

    public interface ItemClickListener {
        public void onClickItem(int position);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public SortAdapter(Context context, ArrayList<MediaclTabBean> tab_status) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.tab_status = tab_status;
    }

    @Override
    public int getCount() {
        return tab_status.size();
    }

    @Override
    public Object getItem(int position) {
        return tab_status.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is not used, so nothing carries
        // over from an earlier bind.
        View view = mInflater.inflate(R.layout.sort_adapter, null);
        TextView mTextView = (TextView) view.findViewById(R.id.item_text);
        mTextView.setText(tab_status.get(position).getName());
        // Only position 0 reacts to clicks, and the listener must be set before that cell is
        // tapped.
        if (position == 0) {
            mTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onClickItem(position);
                }
            });
        }

        // A selected cell uses tab_select_bg with white text at any position. An unselected cell 0
        // gets tab_unmove_bg and green text, and other unselected cells get tab_unselect_bg and
        // black text.
        if (tab_status.get(position).isSelected()) {
            mTextView.setBackgroundResource(R.drawable.tab_select_bg);
            mTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            if (position == 0) {
                mTextView.setBackgroundResource(R.drawable.tab_unmove_bg);
                mTextView.setTextColor(context.getResources().getColor(R.color.color_green_text_normal));
            } else {
                mTextView.setBackgroundResource(R.drawable.tab_unselect_bg);
                mTextView.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
        // The cell stays in the layout but is not drawn, so the grid keeps its space.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        try {
            MediaclTabBean temp = tab_status.get(oldPosition);
            if (oldPosition < newPosition) {
                for (int i = oldPosition; i < newPosition; i++) {
                    Collections.swap(tab_status, i, i + 1);
                }
            } else if (oldPosition > newPosition) {
                for (int i = oldPosition; i > newPosition; i--) {
                    Collections.swap(tab_status, i, i - 1);
                }
            }
            tab_status.set(newPosition, temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }


}
