/*
 * Binds a list of article comments (CmasArticleAppraise) to a ListView. The row at position 0 uses
 * a separate header layout, and each later row is a comment entry with a rounded avatar.
 * getItemViewType splits positions into two view types, so the ListView recycles header views and
 * comment views in separate pools. getView then either inflates a layout and builds the matching
 * holder or reuses the holder from the view's tag, and fills it from the list entry. The
 * constructor keeps the caller's list by reference, so callers change that list and then call
 * upData to redraw.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;

public class CommentAdapter extends BaseAdapter {

    /**
     * After construction this holds the caller's own list; the empty list created here is replaced
     * in the constructor.
     */
    private ArrayList<CmasArticleAppraise> list = new ArrayList<>();
    private DisplayImageOptions options;// DisplayImageOptions是用于设置图片显示的类
    private Context mContext;
    private LayoutInflater mLayoutInflater;// 能够创建指定xml布局文件下的view，然后在填充数据
    private ImageLoader mImageLoader;
    /**
     * Each getView call writes this before its switch, and only that same call reads it.
     */
    private int currentType;
    /**
     * Must match the number of distinct values getItemViewType returns, because the ListView keeps
     * one recycle pool per view type.
     */
    private final int TYPE_COUNT = 2;
    private final int FIRST_TYPE = 0;
    private final int OTHERS_TYPE = 1;

    public CommentAdapter(Context context,
                          ArrayList<CmasArticleAppraise> list) {
        this.mContext = context;
        this.list = list;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.logo);


        builder.showImageForEmptyUri(R.drawable.logo);

        builder.showImageOnFail(R.drawable.logo); // 加载失败的图片
        builder.cacheOnDisk(true);
        // RGB_565 decodes at two bytes per pixel with no alpha channel, half the memory of
        // ARGB_8888.
        builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片解码类型
        builder.cacheInMemory(true);
        // Each loaded avatar is drawn with a 100 pixel corner radius instead of square corners.
        builder.displayer(new RoundedBitmapDisplayer(100));

        options = builder.build();// 创建builder 将各种设置应用到DisplayImageOptions 稍后用于UNIL加载图片
    }

    @Override
    public int getCount() {
        // There is no null check, so the list given to the constructor must not be null.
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

    /**
     * This only makes the ListView rebind its rows, so the data must already have been changed in
     * the shared list.
     */
    public void upData() {
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header type. For example, position 0 gives FIRST_TYPE (0) and
        // position 5 gives OTHERS_TYPE (1).
        if (position == 0) {
            return FIRST_TYPE;
        } else {
            return OTHERS_TYPE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentType = getItemViewType(position);
        switch (currentType) {
            case FIRST_TYPE:
                HolderHeadView mHolderView = null;
                // A recycled view with no tag has no holder to reuse, so it is handled like a
                // missing view and a new header layout is inflated. A tagged view reaching this
                // case comes from the FIRST_TYPE pool, so the cast below gets a HolderHeadView.
                if (convertView == null
                        || (convertView != null && convertView.getTag() == null)) {
                    convertView = mLayoutInflater.inflate(
                            R.layout.article_head_layout, null);
                    mHolderView = new HolderHeadView();

                    mHolderView.comment_title_textView = (TextView) convertView.findViewById(R.id.comment_title_textView);
                    mHolderView.time_textView = (TextView) convertView.findViewById(R.id.time_textView);
                    mHolderView.comment_textView = (TextView) convertView.findViewById(R.id.comment_textView);

                    convertView.setTag(mHolderView);
                } else {
                    mHolderView = (HolderHeadView) convertView.getTag();
                }
                // The header shows the first list entry. Its getter values are set as they come,
                // with none of the empty-value fallbacks the comment rows use.
                mHolderView.comment_title_textView.setText(list.get(position).getUserName());
                mHolderView.time_textView.setText(list.get(position).getUserId());
                mHolderView.comment_textView.setText(list.get(position).getAppraiseContent());
                break;
            case OTHERS_TYPE:
                HolderView holderView = null;
                // The same tag check as the header case, so a view without a holder is inflated
                // again from the comment row layout.
                if (convertView == null
                        || (convertView != null && convertView.getTag() == null)) {
                    // new holder
                    convertView = mLayoutInflater.inflate(
                            R.layout.news_comment_item, null);
                    holderView = new HolderView();
                    holderView.logo = (ImageView) convertView
                            .findViewById(R.id.user_logo);
                    holderView.name = (TextView) convertView
                            .findViewById(R.id.user_name);
                    holderView.city = (TextView) convertView
                            .findViewById(R.id.user_frome);
                    holderView.content = (TextView) convertView.findViewById(R.id.content_textView);
                    // holder 显示在convertView
                    convertView.setTag(holderView);
                } else {
                    // old view
                    holderView = (HolderView) convertView.getTag();
                }
                // When MrCodeUtil.isEmpty reports the user name empty, the fixed label "网友" is
                // shown so the row is not blank.
                if (!MrCodeUtil.isEmpty(list.get(position).getUserName())) {
                    holderView.name
                            .setText(list.get(position).getUserName());
                } else {
                    holderView.name.setText("网友");
                }
                // An empty comment body is replaced by the fixed text "暂无数据".
                if (!MrCodeUtil.isEmpty(list.get(position).getAppraiseContent())) {
                    holderView.content
                            .setText(list.get(position).getAppraiseContent());
                } else {
                    holderView.content.setText("暂无数据");
                }
                // This runs on every bind, reused views included, so a recycled ImageView is
                // pointed at this row's URL. An empty URL or a failed load shows the logo drawable
                // set in the options.
                mImageLoader.displayImage(
                        list.get(position).getUserAvatarUrl(),
                        holderView.logo, options);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Caches the comment row's child views so findViewById runs only when a layout is inflated.
     */
    private static class HolderView {
        public TextView city;
        public TextView name;
        public ImageView logo;
        public TextView content;
    }

    /**
     * Caches the header row's three text views for the position 0 layout.
     */
    private static class HolderHeadView {
        public TextView comment_title_textView;
        public TextView time_textView;
        public TextView comment_textView;
    }
}
