/*
 * Shows one news article passed in by intent as a MedicalNewsBean. The title and author line come
 * from the bean, the body is fetched from CmaArticleService and loaded into a WebView, and a
 * second request fills the praise count, the praise and collection icons and up to two hot
 * comments. The fields praised and collectionType mirror those icons and steer the praise and
 * collection taps, and each tap calls the service only after the login check passes. Every comment
 * entry point opens CommentInfoActivity with request code 1001 and the bean. When that activity
 * returns result code 1001 with upData set, the appraise list is fetched again and the same views
 * are rebuilt. On back, the bean, updated along the way, is handed back to the caller with result
 * code 1.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrAnimation;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCollectionType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleAppraiseResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleCollectionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * @use 医探索新闻资讯详情页面
 */
@AutoInjecter.ContentLayout(R.layout.news_info_activity)
public class NewsInfoActivity extends BaseActivity {

    /**
     * Service proxy obtained in init(). Every server call in this class goes through it, so init()
     * must run before data(), Praise() or Collection().
     */
    private CmaArticleService cma;

    /**
     * Progress bar over the article. WebChromeClient shows it while a page loads and hides it when
     * progress reaches 100.
     */
    @AutoInjecter.ViewInject(R.id.webview_pro)
    private ProgressBar webView_pro;

    @AutoInjecter.ViewInject(R.id.webView)
    private WebView webView;

    @AutoInjecter.ViewInject(R.id.title_textView)
    private TextView title_textView;

    @AutoInjecter.ViewInject(R.id.time_textView)
    private TextView time_textView;

    @AutoInjecter.ViewInject(R.id.more_comment_textview)
    private TextView more_comment_textView;

    @AutoInjecter.ViewInject(R.id.imageview_logo)
    private ImageView imageView_logo;

    @AutoInjecter.ViewInject(R.id.input_textView)
    private TextView input_textView;

    @AutoInjecter.ViewInject(R.id.news_praise_imageview)
    private ImageView news_praise_imageView;

    @AutoInjecter.ViewInject(R.id.Praise_TextView)
    private TextView Praise_TextView;

    /**
     * Article taken from the launching intent. It is passed on to CommentInfoActivity and returned
     * to the caller on back, and its header is updated by the appraise and collection callbacks.
     * When the extra is missing, data() is skipped and nothing is fetched.
     */
    private MedicalNewsBean bean;

    /**
     * Avatar display options built once in init(). They fall back to the logo on a failed or empty
     * URI, cache in memory and on disk, decode as RGB_565, skip scaling, and round the corners
     * with a 100-pixel radius.
     */
    private DisplayImageOptions optionsRectangular;

    /**
     * Whether the current user has praised this article, as last reported by the server. It is set
     * only in the appraise-list and praise callbacks.
     */
    private boolean praised;

    /**
     * Comment count badge inside the inflated title-bar view. It is found once in onCreate and
     * rewritten whenever the appraise list loads.
     */
    private TextView commentCountTextView;

    /**
     * This holds the collection state last reported by the server. It stays null until the
     * appraise list first loads.
     */
    private CmasArticleCollectionType collectionType;

    /**
     * Screen size in pixels, read in init() and sent as strings with the content request. For a
     * 1080 by 1920 screen the call gets "1080" and "1920".
     */
    private int width;
    private int height;

    /**
     * Shared ImageLoader instance that loads comment avatars into the hot comment rows.
     */
    private ImageLoader mImageLoader;

    /**
     * Two fixed rows for the first two comments. Each row holds user_logo, user_name and
     * content_textView, which are looked up by id every time the list is redrawn.
     */
    @AutoInjecter.ViewInject(R.id.hot_comment_layout_1)
    private View hot_comment_layout_1;


    @AutoInjecter.ViewInject(R.id.hot_comment_layout_2)
    private View hot_comment_layout_2;


    /**
     * Comments from the latest appraise-list response. data() appends to the still-empty list
     * once, and the reload in onActivityResult clears it first, so its size reflects only the
     * newest response.
     */
    private ArrayList<CmasArticleAppraise> commentList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init() must come first. It obtains the service, reads the bean and may start the
        // requests, and the click handlers below read bean when tapped.
        init();
        setPageTitle("详情");
        setleftButton(R.drawable.back, "", new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The right side of the title bar is a separately inflated layout. Tapping anywhere on it
        // opens the comment list.
        LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view_layout = mLayoutInflater.inflate(R.layout.comment_bg,
                null);

        /**
         * 右角的评论个数
         */
        commentCountTextView = (TextView) view_layout.findViewById(R.id.text_comment);

        view_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsInfoActivity.this, CommentInfoActivity.class);
                intent.putExtra("MedicalNewsBean", bean);
                // Request code 1001 is what onActivityResult matches before it considers reloading
                // the comments.
                startActivityForResult(intent, 1001);
            }
        });


        setTitleBarRightView(
                view_layout,
                new LinearLayout.LayoutParams(MrCodeUtil.dip2px(
                        NewsInfoActivity.this, 80),
                        MrCodeUtil.dip2px(NewsInfoActivity.this, 50)));


        /**
         * 查看更多评论
         */
        more_comment_textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsInfoActivity.this, CommentInfoActivity.class);
                intent.putExtra("MedicalNewsBean", bean);
                startActivityForResult(intent, 1001);
            }
        });


        /**
         * 输入评论
         */
        input_textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewsInfoActivity.this, CommentInfoActivity.class);
                intent.putExtra("MedicalNewsBean", bean);
                // The Show extra set to true is the only difference from the other two comment
                // entry points. CommentInfoActivity receives it together with the bean.
                intent.putExtra("Show", true);
                startActivityForResult(intent, 1001);
            }
        });


        /**
         * 点赞操作
         */
        news_praise_imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // praised becomes true after the server reports an existing praise or a praise
                // succeeds. Until the appraise list has loaded it is false, so a tap sends a
                // praise request.
                if(!praised) {
                    // The praise icon only ever leads to a praise request. Once praised is true,
                    // further taps only show the toast.
                    Praise();
                }else{
                    CommonUtils.showToastShort(NewsInfoActivity.this,"您已经点赞了");
                }
            }
        });

        /**
         * 收藏操作
         */
        imageView_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collection() chooses between collect and uncollect from collectionType, so the
                // tap handler keeps no state of its own.
                Collection();
            }
        });

    }

    /**
     * 强制实现返回的页面传回设置数据
     */
    @Override
    public void onBackPressed() {
        // The bean carries any comment-count or collection-status changes that the callbacks wrote
        // into its header. It goes back with result code 1 for the caller to read.
        Intent intent = new Intent();
        intent.putExtra("MedicalNewsBean", bean);
        setResult(1, intent);
        finish();
        super.onBackPressed();
    }

    private void init() {
        // Resolved before anything else because data(), Praise() and Collection() all call through
        // cma.
        cma = CmaServiceHandler.serviceOf(CmaArticleService.class);

        final WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the article HTML. Both clients are attached before any content
        // is loaded, so link taps and progress are handled from the first page.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new myWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());


        // The bean is read as a Serializable extra under the key MedicalNewsBean. A missing extra
        // leaves bean null, and the check below then skips all loading.
        bean = (MedicalNewsBean) getIntent().getSerializableExtra("MedicalNewsBean");

        /**
         * 获取屏幕的宽度和高度
         */
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the default display, so the values are whole-screen pixels rather than
        // the WebView's own size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        /**
         * 获取ImageLoader
         */
        mImageLoader = ImageLoader.getInstance();
        // These options apply only to comment avatars. They are built once and reused for every
        // displayImage call below.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /*
         * 设置图片无法加载显示的图片
		 */
        builder.showImageOnFail(R.drawable.logo);
        /*
		 * 设置URI为空时显示的图片
		 */
        builder.showImageForEmptyUri(R.drawable.logo);
		/*
		 * 设置图片加载到SD card
		 */
        builder.showImageOnFail(R.drawable.logo);
        builder.cacheOnDisk(true);
		/*
		 * 设置 Bitmap.Config.RGB_565,使内存使用率减少一半
		 */
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new RoundedBitmapDisplayer(100));
        optionsRectangular = builder.build();

        // data() reads bean.getHeader() at once, so it runs only when the intent carried a bean.
        if (bean != null) {
            data();
        }
    }

    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    private void data() {
        // The header text is set from the bean immediately. The two requests below are issued one
        // after the other, and each callback updates only its own views, so neither depends on the
        // other's result.
        title_textView.setText(bean.getHeader().getArticleTitle());
        time_textView.setText(bean.getHeader().getAuthorName() + " " + bean.getHeader().getCreateFullDateTime());

        /**
         * 获取文章的内容
         */
        cma.getArticleContent(new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGetArticleContentResult> result) throws Throwable {
                // Only a successful result with non-empty HTML replaces the WebView content. On a
                // failed result or an empty body the view keeps what it showed, and onError does
                // nothing.
                if (result.isSuccessful()) {
                    Log.i("返回文章", result.getResult().getArticleContent() + "");
                    if (!TextUtils.isEmpty(result.getResult().getArticleContent())) {
                        // A null encoding means the string is taken as plain, not base64, HTML,
                        // and the charset is given inside the MIME type.
                        webView.loadData(result.getResult().getArticleContent(), "text/html; charset=UTF-8", null);
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        }, bean.getHeader().getArticleId(), String.valueOf(width), String.valueOf(height));


        // The appraise-list request carries only the article id. Its callback sets the praise
        // label, both icons with their flags, the comment counts and the hot comment rows.
        cma.getArticleAppraiseListByArticleId(new CmaResult<CmasControlResult<CmasArticleAppraiseResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResult(CmasControlResult<CmasArticleAppraiseResult> result) throws Throwable {
                // A null praise count is shown as 0. With 12 praises, the label reads 已有12人点了赞!
                // with the invitation on a second line.
                if (result.isSuccessful()) {
                          /*
                             * 爆款点赞的个数
                             */
                    Praise_TextView.setText("已有" + (result.getResult().getPraises() == null ? "0" : result.getResult().getPraises()) + "人点了赞!\n对这篇文章感兴趣，就点个赞吧!");

                /*
                 * 是否点过赞
                 */
                    if (result.getResult().getAlreadyPraises()) {
                        // The praise icon and praised are set together so that the click guard
                        // matches what is shown.
                        praised = true;
                        news_praise_imageView.setImageResource(R.drawable.news_praise);
                    } else {
                        praised = false;
                        news_praise_imageView.setImageResource(R.drawable.news_unpraise);
                    }

                /*
                 * 是否已经收藏过
                 */
                    if (result.getResult().getAlreadyCollection()) {
                        // collectionType mirrors the collection icon; Collection() flips from this value.
                        imageView_logo.setImageResource(R.drawable.collection_logo);
                        collectionType = CmasArticleCollectionType.COLLECTION;
                    } else {
                        imageView_logo.setImageResource(R.drawable.uncollection_logo);
                        collectionType = CmasArticleCollectionType.CANCELCOLLECTION;
                    }

                    // Arrays.asList is called directly on the appraise array, so the list fills
                    // only when the result carries an array, even an empty one.
                    commentList.addAll(Arrays.asList(result.getResult().getAppraises()));

                    // With 5 comments, this shows 查看更多评论（5） here and 5评 in the title-bar badge.
                    more_comment_textView.setText("查看更多评论（"+commentList.size()+"）");

                    commentCountTextView.setText(commentList.size() + "评");

                    // The comment count is written into the header's praise number of the bean
                    // that onBackPressed returns to the caller.
                    bean.getHeader().setPraiseNum(commentList.size());

                    // Only the first two comments are shown. A size of 0 hides both rows and 1
                    // shows the first row. Any larger size, say 7, fills both rows from items 0
                    // and 1 and leaves the rest to CommentInfoActivity.
                    switch (commentList.size()) {
                        case 0:
                            hot_comment_layout_1.setVisibility(View.GONE);
                            hot_comment_layout_2.setVisibility(View.GONE);
                            break;
                        case 1:
                            hot_comment_layout_1.setVisibility(View.VISIBLE);
                            hot_comment_layout_2.setVisibility(View.GONE);

                            ImageView user_logo = (ImageView) hot_comment_layout_1.findViewById(R.id.user_logo);
                            TextView user_name = (TextView) hot_comment_layout_1.findViewById(R.id.user_name);
                            TextView content_textView = (TextView) hot_comment_layout_1.findViewById(R.id.content_textView);
                            mImageLoader.displayImage(commentList.get(0).getUserAvatarUrl(), user_logo, optionsRectangular);
                            // A null user name falls back to 网友, and the comment content is set as
                            // received.
                            user_name.setText(commentList.get(0).getUserName()==null? "网友":commentList.get(0).getUserName());
                            content_textView.setText(commentList.get(0).getAppraiseContent());
                            break;
                        default:
                            hot_comment_layout_1.setVisibility(View.VISIBLE);
                            hot_comment_layout_2.setVisibility(View.VISIBLE);

                            ImageView user_logo_1 = (ImageView) hot_comment_layout_1.findViewById(R.id.user_logo);
                            TextView user_name_1 = (TextView) hot_comment_layout_1.findViewById(R.id.user_name);
                            TextView content_textView_1 = (TextView) hot_comment_layout_1.findViewById(R.id.content_textView);
                            mImageLoader.displayImage(commentList.get(0).getUserAvatarUrl(), user_logo_1, optionsRectangular);
                            user_name_1.setText(commentList.get(0).getUserName()==null ? "网友":commentList.get(0).getUserName());
                            content_textView_1.setText(commentList.get(0).getAppraiseContent());

                            ImageView user_logo_2 = (ImageView) hot_comment_layout_2.findViewById(R.id.user_logo);
                            TextView user_name_2 = (TextView) hot_comment_layout_2.findViewById(R.id.user_name);
                            TextView content_textView_2 = (TextView) hot_comment_layout_2.findViewById(R.id.content_textView);
                            mImageLoader.displayImage(commentList.get(1).getUserAvatarUrl(), user_logo_2, optionsRectangular);
                            user_name_2.setText(commentList.get(1).getUserName()==null ? "网友":commentList.get(1).getUserName());
                            content_textView_2.setText(commentList.get(1).getAppraiseContent());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onAfter() {

            }
        }, bean.getHeader().getArticleId());
    }

    /**
     * 点赞操作
     */
    @SuppressLint("SetTextI18n")
    private void Praise() {
        // Login is checked on every tap, before any request or animation.
        if (BusinessUtils.isLogined(NewsInfoActivity.this)) {
            // The praise request always sends true. The click handler reaches this method only
            // while praised is false, so this class has no path that removes a praise.
            cma.setArticlePraiseStatusByArticleId(new CmaResult<CmasControlResult<CmasArticleAppraiseResult>>() {
                @Override
                public boolean onBefore() {
                    // The zoom animation runs in onBefore, whether or not the result later turns
                    // out to be successful.
                    MrAnimation.addZoomAnimation(news_praise_imageView);
                    return true;
                }

                @Override
                public void onResult(CmasControlResult<CmasArticleAppraiseResult> result) throws Throwable {
                    // On success, the label, icon and flag are updated together, so a second tap
                    // shows the already-praised toast instead of calling again. A failed result
                    // changes nothing, and the user can tap again.
                    if (result.isSuccessful()) {
                        Praise_TextView.setText("已有" + result.getResult().getPraises() + "人点了赞!\n对这篇文章感兴趣，就点个赞吧!");
                        news_praise_imageView.setImageResource(R.drawable.news_praise);
                        praised = true;
                    }

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onAfter() {

                }
            }, bean.getHeader().getArticleId(), true);
        } else {
            // Without a login, a dialog offers to open LoginActivity. Nothing in this class
            // repeats the praise after the user logs in, so the user must tap again.
            showAlertDialog(0, "提示", "是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    Intent intent = new Intent(NewsInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }, "否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, "您还没有登录，请您登录");
        }
    }


    /**
     * 收藏操作
     */
    private void Collection() {
        if (BusinessUtils.isLogined(NewsInfoActivity.this)) {
            // The call asks for the opposite of what is shown. While collectionType is still null (appraise
            // list not yet loaded) the first tap requests COLLECTION. Only a successful answer in
            // onResult changes collectionType and the icon, together.
            final CmasArticleCollectionType request;
            if(collectionType==CmasArticleCollectionType.COLLECTION){
                request = CmasArticleCollectionType.CANCELCOLLECTION;
            }else{
                request = CmasArticleCollectionType.COLLECTION;
            }

            cma.setArticleCollectionStatusByArticleId(new CmaResult<CmasControlResult<CmasArticleCollectionResult>>() {
                @Override
                public boolean onBefore() {
                    // The rotate animation starts in onBefore for every request, whichever state
                    // was asked for.
                    MrAnimation.addRotateAnimation(imageView_logo);
                    return true;
                }

                @Override
                public void onResult(CmasControlResult<CmasArticleCollectionResult> result) throws Throwable {
                    if (result.isSuccessful()) {
                        // The server's answer, not the request, decides the new state. It is also
                        // written into the bean header so that the caller sees it on back.
                        bean.getHeader().setCollectionStatus(result.getResult().getArticleCollectionType());
                        if (CmasArticleCollectionType.COLLECTION == result.getResult().getArticleCollectionType()) {
                            imageView_logo.setImageResource(R.drawable.collection_logo);
                            collectionType = CmasArticleCollectionType.COLLECTION;
                        } else {
                            imageView_logo.setImageResource(R.drawable.uncollection_logo);
                            collectionType = CmasArticleCollectionType.CANCELCOLLECTION;
                        }
                    }

                    // The error code and message are logged on every result, successful or not.
                    Log.i("返回",result.getErrorCode()+result.getErrorMessage());
                }

                @Override
                public void onError(Throwable t) {
                    // A failure only logs. The icon and collectionType stay as they were, so the
                    // next tap sends the same request again.
                    Log.i("错误",t.getMessage() + "");
                }

                @Override
                public void onAfter() {

                }
            },bean.getHeader().getArticleId(),request);
        } else {
            // Same login prompt as in Praise(). After logging in, the user has to tap the
            // collection icon again.
            showAlertDialog(0, "提示", "是", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    Intent intent = new Intent(NewsInfoActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }, "否", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, "您还没有登录，请您登录");
        }
    }



    /**
     * Reloads the appraise data after the comment screen reports a change, so that the counts,
     * icons and hot comments reflect comments posted there.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1001. The request code is the one used by every CommentInfoActivity
        // launch here, and the result code must be set by that activity. Any other result leaves
        // the page as it is.
        if (resultCode == 1001) {
            switch (requestCode) {
                case 1001:
                    if (data != null) {
                        // upData defaults to false, so a result without that extra skips the
                        // reload.
                        boolean up = data.getBooleanExtra("upData", false);
                        if (up) {
                            cma.getArticleAppraiseListByArticleId(new CmaResult<CmasControlResult<CmasArticleAppraiseResult>>() {
                                @Override
                                public boolean onBefore() {
                                    return true;
                                }

                                @Override
                                public void onResult(CmasControlResult<CmasArticleAppraiseResult> result) throws Throwable {
                                    if (result.isSuccessful()) {
                                        // Clearing first keeps the list equal to the newest
                                        // response. The rest of this callback rebuilds the same
                                        // views, in the same way, as the first load in data().
                                        commentList.clear();
                                        /*
                                         * 爆款点赞的个数
                                         */
                                        Praise_TextView.setText("已有" + (result.getResult().getPraises() == null ? "0" : result.getResult().getPraises()) + "人点了赞!\n对这篇文章感兴趣，就点个赞吧!");

                                /*
                                 * 是否点过赞
                                 */
                                        if (result.getResult().getAlreadyPraises()) {
                                            praised = true;
                                            news_praise_imageView.setImageResource(R.drawable.news_praise);
                                        } else {
                                            praised = false;
                                            news_praise_imageView.setImageResource(R.drawable.news_unpraise);
                                        }

                                /*
                                 * 是否已经收藏过
                                 */
                                        if (result.getResult().getAlreadyCollection()) {
                                            imageView_logo.setImageResource(R.drawable.collection_logo);
                                            collectionType = CmasArticleCollectionType.COLLECTION;
                                        } else {
                                            imageView_logo.setImageResource(R.drawable.uncollection_logo);
                                            collectionType = CmasArticleCollectionType.CANCELCOLLECTION;
                                        }

                                        commentList.addAll(Arrays.asList(result.getResult().getAppraises()));

                                        more_comment_textView.setText("查看更多评论（"+commentList.size()+"）");

                                        commentCountTextView.setText(commentList.size() + "评");

                                        bean.getHeader().setPraiseNum(commentList.size());

                                        // Same row rules as the first load: no rows for 0
                                        // comments, one row for 1, and two rows for any larger
                                        // count.
                                        switch (commentList.size()) {
                                            case 0:
                                                hot_comment_layout_1.setVisibility(View.GONE);
                                                hot_comment_layout_2.setVisibility(View.GONE);
                                                break;
                                            case 1:
                                                hot_comment_layout_1.setVisibility(View.VISIBLE);
                                                hot_comment_layout_2.setVisibility(View.GONE);

                                                ImageView user_logo = (ImageView) hot_comment_layout_1.findViewById(R.id.user_logo);
                                                TextView user_name = (TextView) hot_comment_layout_1.findViewById(R.id.user_name);
                                                TextView content_textView = (TextView) hot_comment_layout_1.findViewById(R.id.content_textView);
                                                mImageLoader.displayImage(commentList.get(0).getUserAvatarUrl(), user_logo, optionsRectangular);
                                                user_name.setText(commentList.get(0).getUserName()==null? "网友":commentList.get(0).getUserName());
                                                content_textView.setText(commentList.get(0).getAppraiseContent());
                                                break;
                                            default:
                                                hot_comment_layout_1.setVisibility(View.VISIBLE);
                                                hot_comment_layout_2.setVisibility(View.VISIBLE);

                                                ImageView user_logo_1 = (ImageView) hot_comment_layout_1.findViewById(R.id.user_logo);
                                                TextView user_name_1 = (TextView) hot_comment_layout_1.findViewById(R.id.user_name);
                                                TextView content_textView_1 = (TextView) hot_comment_layout_1.findViewById(R.id.content_textView);
                                                mImageLoader.displayImage(commentList.get(0).getUserAvatarUrl(), user_logo_1, optionsRectangular);
                                                user_name_1.setText(commentList.get(0).getUserName()==null? "网友":commentList.get(0).getUserName());
                                                content_textView_1.setText(commentList.get(0).getAppraiseContent());

                                                ImageView user_logo_2 = (ImageView) hot_comment_layout_2.findViewById(R.id.user_logo);
                                                TextView user_name_2 = (TextView) hot_comment_layout_2.findViewById(R.id.user_name);
                                                TextView content_textView_2 = (TextView) hot_comment_layout_2.findViewById(R.id.content_textView);
                                                mImageLoader.displayImage(commentList.get(1).getUserAvatarUrl(), user_logo_2, optionsRectangular);
                                                user_name_2.setText(commentList.get(1).getUserName()==null? "网友":commentList.get(1).getUserName());
                                                content_textView_2.setText(commentList.get(1).getAppraiseContent());
                                                break;
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {

                                }

                                @Override
                                public void onAfter() {

                                }
                            },bean.getHeader().getArticleId());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Keeps link taps inside this WebView. The URL is loaded here, and returning true tells the
     * system that the tap has been handled.
     */
    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * 滚动条操作
     */
    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            try {
                // At 100 the bar is hidden. Any lower value shows it again if it was hidden, so
                // following a link after the first page brings the bar back.
                if (newProgress == 100) {
                    webView_pro.setVisibility(View.GONE); // 加载完成的时候，把progressbar隐藏
                } else {
                    if (webView_pro.getVisibility() == View.GONE)
                        webView_pro.setVisibility(View.VISIBLE);

                    // The progress value is posted through runOnUiThread, while the visibility
                    // changes above run directly in this callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView_pro.setProgress(newProgress); // 把系统内部组件加载完成的百分比设置在progressbar里,从而看到我们进度条的一个变化
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The superclass call runs after the bar is handled, including when that handling
            // threw and the exception was caught.
            super.onProgressChanged(view, newProgress);

        }

    }

}
