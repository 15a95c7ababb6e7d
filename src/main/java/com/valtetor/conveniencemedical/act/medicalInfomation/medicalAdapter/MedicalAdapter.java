/*
 * Feeds a medical news list to a ListView. Position 0 is an advertisement carousel built from that
 * entry's image URLs, and each later position is an article row with title, subtitle, comment
 * count and thumbnail. The two view types keep carousel and article layouts in separate recycle
 * pools, and getView reuses each type's holder from the view tag. Tapping an article row first
 * logs an analytics event keyed by the article id, then passes the position to the MoveToInfo
 * callback. That callback is set through setMoveToInfo.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalNewsBean;
import com.valtetor.conveniencemedical.views.advertisementView.AdvertisementView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import mobi.zendetro.cma.R;

public class MedicalAdapter extends BaseAdapter {
    private ArrayList<MedicalNewsBean> list = new ArrayList<>();// 数据源
    private Context mContext;
    private ImageLoader loader;
    private DisplayImageOptions options;// DisplayImageOptions用于设置图片显示的类
    private final int TYPE_COUNT = 2;
    private final int FIRST_TYPE = 0;
    private final int OTHERS_TYPE = 1;
    private int currentType;
    private LayoutInflater mLayoutInflater;// 能够创建指定xml布局文件下的view，然后在填充数据
    /**
     * A buffer shared across binds for the carousel's URLs. It is emptied and refilled each time
     * position 0 is bound, and the same list instance is handed to the advertisement view on every
     * bind.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    /**
     * Receives article row clicks; it stays null until setMoveToInfo is called.
     */
    private MoveToInfo moveToInfo;
    public MedicalAdapter(Context context,
                          ArrayList<MedicalNewsBean> list) {
        this.list = list;
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        loader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.ad1);


        builder.showImageForEmptyUri(R.drawable.ad1);
        builder.resetViewBeforeLoading(true); // a recycled row shows no earlier article's picture

        builder.showImageOnFail(R.drawable.ad1); // 加载失败的图片
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565); // 设置图片解码类型
        builder.cacheInMemory(true);
        // NONE decodes thumbnails at full size, with no downsampling to the view's size.
        builder.imageScaleType(ImageScaleType.NONE);
        options = builder.build();// 创建builder 将各种设置应用到DisplayImageOptions 稍后用于UNIL加载图片
    }
    public void setMoveToInfo(MoveToInfo moveToInfo) {
        this.moveToInfo = moveToInfo;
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
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return FIRST_TYPE;
        } else {
            return OTHERS_TYPE;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stored in a field, but each call reads it only inside its own switch.
        currentType = getItemViewType(position);
        switch (currentType) {
            case FIRST_TYPE:
                FirstItemViewHolder firstItemViewHolder = null;
                // Only null is checked here. Recycled views for this type come from the FIRST_TYPE
                // pool, so their tag is a FirstItemViewHolder.
                if (convertView == null) {
                    firstItemViewHolder = new FirstItemViewHolder();
                    convertView = mLayoutInflater.inflate(
                            R.layout.advertisement_item_layout, null);
                    firstItemViewHolder.advertisementView = (AdvertisementView) convertView
                            .findViewById(R.id.advertisement_view);
                    convertView.setTag(firstItemViewHolder);
                } else {
                    firstItemViewHolder = (FirstItemViewHolder) convertView
                            .getTag();
                }
                // The buffer is cleared first so URLs from an earlier bind do not pile up. If the
                // entry has no URLs, the carousel is initialised with an empty list.
                imageUrls.clear();
                if (!CommonUtils.isEmpty(list.get(position).getImageUrls())) {
                    imageUrls.addAll(list.get(position).getImageUrls());// 动态
                }
                // Autoplay is switched off before init, on every bind of position 0.
                firstItemViewHolder.advertisementView.setAutoPlay(false);
                firstItemViewHolder.advertisementView.init(imageUrls);
                break;
            case OTHERS_TYPE:
                OthersViewHolder othersViewHolder = null;
                if (convertView == null) {
                    // new holder
                    convertView = mLayoutInflater.inflate(
                            R.layout.type1_item_layout, null);
                    othersViewHolder = new OthersViewHolder();

                    othersViewHolder.item_title = (TextView) convertView
                            .findViewById(R.id.item_title);

                    othersViewHolder.item_content = (TextView) convertView
                            .findViewById(R.id.item_content);
                    othersViewHolder.ping_textView = (TextView) convertView.findViewById(R.id.ping_textView);


                    othersViewHolder.image_logo = (ImageView) convertView
                            .findViewById(R.id.image_logo);
                    othersViewHolder.is_film = (ImageView) convertView
                            .findViewById(R.id.is_film);

                    convertView.setTag(othersViewHolder);
                } else {
                    // old view
                    othersViewHolder = (OthersViewHolder) convertView.getTag();
                }
                // 设置item的点击事件，响应点击事件
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 友盟统计，当点击此项后，在记录里保存此项的数值
                        MobclickAgent.onEvent(mContext,
                                list.get(position).getHeader().getArticleId());
                        moveToInfo.Onclick(position);//点击了某一个专栏

                    }
                });

                if (list != null) {
                    othersViewHolder.item_title.setText(list.get(position)
                            .getHeader().getArticleTitle());
                    othersViewHolder.item_content.setText(list.get(position)
                            .getHeader().getSubTitle());
                    // The suffix "评" is appended to the praise number, so a count of 12 shows as
                    // "12评".
                    othersViewHolder.ping_textView.setText(list.get(position)
                            .getHeader().getPraiseNum() + "评");
                    // String.valueOf turns a null URL into the text "null" for the log.
                    Log.i("略缩图地址", String.valueOf(list.get(position).getHeader().getTitleImageUrl()));
                    // An empty URL or a failed load shows ad1, following the options built in the
                    // constructor.
                    loader.displayImage(list.get(position).getHeader()
                            .getTitleImageUrl(), othersViewHolder.image_logo,
                            options);
                }
                break;
        }
        return convertView;
    }

    /**
     * Caches the article row's child views so findViewById runs only when a layout is inflated.
     */
    private static class OthersViewHolder {
        private TextView item_title, item_content, ping_textView;
        private ImageView image_logo, is_film;
    }

    /**
     * Holds the carousel view of the position 0 layout between binds.
     */
    private static class FirstItemViewHolder {
        AdvertisementView advertisementView;
    }

    /**
     * Onclick receives the adapter position of the tapped article row. It is never 0, because only
     * OTHERS_TYPE rows get the click listener.
     */
    public interface MoveToInfo {
        public void Onclick(int position);
    }
}
