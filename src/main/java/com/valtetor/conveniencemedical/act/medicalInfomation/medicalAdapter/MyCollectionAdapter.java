/*
 * Lists the user's collected articles in a ListView. Each row puts an article layout inside a
 * SlideView whose layout also holds a delete button. For a new row, getView inflates the outer
 * slide layout and the article layout separately, puts the article layout into the slide view's
 * content area, and stores the holder in the tag. Every bind fills the article fields, loads the
 * thumbnail, rewires the delete button to the current position and calls shrink on the slide view.
 * Removing the entry is left to the DeleteLinear callback set with setOnDeleteLinear.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtetor.conveniencemedical.views.slideView.SlideView;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class MyCollectionAdapter extends BaseAdapter {
    private ArrayList<CmasArticleHeader> list = new ArrayList<>();// 数据源
    private Context mContext;
    private LayoutInflater mLayoutInflater;// 能够创建指定xml布局文件下的view，然后在填充数据
    /**
     * The delete callback; it is null until setOnDeleteLinear is called.
     */
    private DeleteLinear linear;
    private ImageLoader loader;
    private DisplayImageOptions options;// DisplayImageOptions用于设置图片显示的类

    public void setOnDeleteLinear(DeleteLinear linear) {
        this.linear = linear;
    }

    public MyCollectionAdapter(Context context,
                               ArrayList<CmasArticleHeader> list) {
        this.list = list;
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loader = ImageLoader.getInstance();
        // showImageOnLoading puts ad1 into the view while a load runs, so a recycled row does not
        // keep showing the previous row's thumbnail.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ad1)
                .showImageForEmptyUri(R.drawable.ad1)
                .showImageOnFail(R.drawable.ad1).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).imageScaleType(ImageScaleType.NONE)
                .build();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast needs each recycled view to be the LinearLayout inflated below. The adapter
        // reports a single view type, so only that layout comes back.
        LinearLayout layout = (LinearLayout) convertView;
        ViewHolder mViewHolder;
        // 当convertView为空时，就像有一个模板，根据模板创建一个view，然后填充数据，然后返回
        if (layout == null) {
            mViewHolder = new ViewHolder();
            // 加载收藏列表项布局文件
            layout = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.my_collection_adapter, null);
            // 放置列表项内容的布局
            LinearLayout slideViewLayout = (LinearLayout) layout
                    .findViewById(R.id.view_content);
            // 可滑动显示删除按钮的自定义view
            mViewHolder.slideView = (SlideView) layout
                    .findViewById(R.id.slideView);

            // The declared layout width of this RelativeLayout is passed to the slide view as the
            // width of the delete area.
            RelativeLayout holder = (RelativeLayout) layout.findViewById(R.id.holder);

            // 设置删除按钮区域的宽度,即getLayoutParams().width;
            mViewHolder.slideView.setHolderWidth(holder.getLayoutParams().width);

            // The article layout is inflated without a parent and then added into view_content.
            // removeAllViews first clears whatever that content area held from its XML.
            View content = mLayoutInflater.inflate(
                    R.layout.type1_item_layout, null);
            mViewHolder.content = content;
            mViewHolder.item_title = (TextView) content
                    .findViewById(R.id.item_title);

            mViewHolder.item_content = (TextView) content
                    .findViewById(R.id.item_content);
            mViewHolder.ping_textView = (TextView) content.findViewById(R.id.ping_textView);


            mViewHolder.image_logo = (ImageView) content
                    .findViewById(R.id.image_logo);
            slideViewLayout.removeAllViews();
            slideViewLayout.addView(mViewHolder.content);

            layout.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // 加载数据
        mViewHolder.item_title.setText(list.get(position).getArticleTitle());
        mViewHolder.item_content.setText(list.get(position).getSubTitle());
        // The suffix "评" follows the praise number, for example "5评" for a count of 5.
        mViewHolder.ping_textView.setText(list.get(position).getPraiseNum() + "评");

        loader.displayImage(list.get(position).getTitleImageUrl(), mViewHolder.image_logo, options);
        // The holder does not keep the button, so it is found on every bind, and its tag is set to
        // the current position.
        Button delete = (Button) layout.findViewById(R.id.delete);
        delete.setTag(position);
        delete.setText("删除");
        // The listener is replaced on every bind, so a recycled row deletes its current position,
        // not the one it was created for.
        delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                linear.deleteItem(position);
            }
        });


        // shrink is called on each bind, whether the row is fresh or reused.
        mViewHolder.slideView.shrink();

        return layout;
    }

    private static class ViewHolder {
        private View content;
        private TextView item_title, item_content, ping_textView;
        private ImageView image_logo;
        private SlideView slideView;

    }

    /**
     * Receives the position of the row whose delete button was pressed. The adapter itself does
     * not change the list.
     */
    public interface DeleteLinear {
        public void deleteItem(int position);
    }
}
