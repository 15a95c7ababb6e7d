/*
 * Shows the user's profile area and a menu built from the selected hospital's modules, with each
 * entry opening a screen or prompting for login. onActivityCreated runs the set-up in order: it
 * gets the inflater, builds the image options and spacer, builds the menu, optionally listens for
 * hospital switches, fills the profile header and requests the pending-evaluation count. Menu rows
 * carry their module code as a view tag, and one shared click listener dispatches on that tag.
 * refreshUI redraws the header from the stored login user and runs again after login, logout,
 * profile updates and a matching activity result. Most entries check BusinessUtils.isLogined first
 * and otherwise show a yes/no dialog whose yes button leads to login.
 */
package com.valtetor.conveniencemedical.act.tab;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.cfyz.MedicationRemindersActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.BalanceActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.CallHistoryListActivity;
import com.valtetor.conveniencemedical.act.main.BusinessProfileActivity;
import com.valtetor.conveniencemedical.act.medicalInfomation.CollectionListActivity;
import com.valtetor.conveniencemedical.act.msgcenter.msgcenterActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.personcenter.MyEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.SettingActivity;
import com.valtetor.conveniencemedical.act.personcenter.UserInfoActivity;
import com.valtetor.conveniencemedical.act.questionnaire.QuestionnaireMyListActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

/**
 * 个人中心页面
 */

@AutoInjecter.ContentLayout(R.layout.view_person_center)
public class PersonCenterFragment extends BaseFragment {

    /**
     * Injected by AutoInjecter and also looked up again in onCreateView, so the header avatar is
     * set before injection is relied on; refurbishHead writes every avatar image here.
     */
    @AutoInjecter.ViewInject(R.id.roundImageView)
    private ImageView image_user_photo;
    /**
     * Shown only for a logged-in user whose UserBean was found; refreshUI always sets this and
     * ll_not_login to opposite visibilities.
     */
    @AutoInjecter.ViewInject(R.id.hasLandingLayout)
    private RelativeLayout ll_already_login;
    @AutoInjecter.ViewInject(R.id.noLandingLayout)
    private LinearLayout ll_not_login;
    /**
     * Visible only when the user's GRZL value is exactly "0"; hidden when it is null or any other
     * value.
     */
    @AutoInjecter.ViewInject(R.id.txt_grzl)
    private TextView txt_grzl;
    /**
     * Holds the phone label followed by the user's TEL, or just the label when there is no user or
     * TEL.
     */
    @AutoInjecter.ViewInject(R.id.txt_id)
    private TextView txt_id;
    /**
     * Obtained in onActivityCreated before the menu is built; initMentScrolView inflates every row
     * with it, so the menu cannot be built earlier.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Rebuilt from scratch on each call to initMentScrolView; its children are the user_menu
     * module rows plus one trailing spacer.
     */
    @AutoInjecter.ViewInject(R.id.mentLinearLayout)
    private LinearLayout mentLinearLayout;//就诊卡，预约管理，体检评价等栏目
    /**
     * These three rows are fixed in the layout and are wired to handlers through
     * AutoInjecter.ViewOnClickListener annotations instead of the tag-based menu listener.
     */
    @AutoInjecter.ViewInject(R.id.rl_my_balance)
    private LinearLayout rl_my_balance;
    @AutoInjecter.ViewInject(R.id.rl_my_call_history)
    private LinearLayout rl_my_call_history;
    @AutoInjecter.ViewInject(R.id.rl_my_message)
    private LinearLayout rl_my_message;


    /**
     * Stays null until a Doctor-Estimate row is inflated; after a later rebuild without that row
     * it still points at the earlier row's view.
     */
    private TextView rl_my_dpj_text = null;
    /**
     * A single instance created in init and re-added on every rebuild; removeAllViews detaches it
     * first, so it never has two parents.
     */
    private View spacerView;


    /**
     * Keeps the base class's root view in the view field and binds the avatar view from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        image_user_photo = (ImageView) view.findViewById(R.id.roundImageView);
        return view;
    }

    /**
     * The order matters: init must run before initSwitchingHospital because the menu appends
     * spacerView, and the menu must exist before getEvaluationPeople so the Doctor-Estimate text
     * view is set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLayoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        init();
        initSwitchingHospital();
        // The hospital-switch receiver is registered only when hospital selection is turned on;
        // otherwise the menu is built once here and never rebuilt.
        if (SelectHospitalUtil.openSelectHospital) {
            initRegister();
        }
        refreshUI();
        getEvaluationPeople();
    }

    /**
     * Registers through LocalBroadcastManager, so only broadcasts sent inside this app process
     * with HomeFragment.ACTION_SWITCHING_HOSPITAL reach the receiver.
     */
    private void initRegister() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction(HomeFragment.ACTION_SWITCHING_HOSPITAL);
        broadcastManager.registerReceiver(switchingHospitalReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(switchingHospitalReceiver);
        super.onDestroy();
    }


    /**
     * Each row's top margin and divider depend on positionGroup changes. For example, groups
     * 0,0,1,1,2 give: no margin and a hidden line for both group-0 rows, because group starts at
     * 0; a 10dp margin and a visible line on the first group-1 row; none on the second; and the
     * same again for the group-2 row. Modules whose position is not user_menu are skipped
     * entirely.
     */
    private void initMentScrolView(final CmasHospitalModule[] mCmasHospitalModules) {
        // The menu of the previous hospital goes first, also when the new one has no modules.
        mentLinearLayout.removeAllViews();
        // With an empty array the container is left empty, without even the spacer.
        if (mCmasHospitalModules.length > 0) {
            int group = 0;
            for (final CmasHospitalModule cmasHospitalModule : mCmasHospitalModules) {
                if (cmasHospitalModule.getModulePosition() == CmasModulePosition.user_menu) {
                    View mView = mLayoutInflater.inflate(R.layout.personal_ment_item_layout, null);
                    View line = mView.findViewById(R.id.line);
                    // Each row gets fresh params, so one row's margin does not leak into the next.
                    LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    //设置间距
                    if (cmasHospitalModule.getPositionGroup() != group) {
                        // The margin is converted from 10dp to pixels for the current screen
                        // density; group then tracks the last group seen, so only the first row of
                        // each new group is separated.
                        mLayoutParams.setMargins(0, CommonUtils.dip2px(getActivity(), 10), 0, 0);
                        group = cmasHospitalModule.getPositionGroup();
                        //设置下划线可见
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }
                    mView.setLayoutParams(mLayoutParams);
                    // Codes matched by no branch keep 0, and setImageResource(0) leaves the icon
                    // without a drawable.
                    int imageRes = 0;
                    ImageView personMenuImage = (ImageView) mView.findViewById(R.id.ment_item_icon);
                    View mentItemLayout = mView.findViewById(R.id.ment_item_layout);
                    TextView personMenuText = (TextView) mView.findViewById(R.id.ment_item_text);
                    //对资源图片初始化
                    if ("Reservation-Management".equals(cmasHospitalModule.getModuleCode())||"Introduce-Reservation-Management".equals(cmasHospitalModule.getModuleCode())) {
                        // The Introduce- variants share the icon of their base module, but
                        // personMenuOnclick routes them to the introduction screen instead.
                        imageRes = R.drawable.person_yy_left;
                    } else if ("Card-Management".equals(cmasHospitalModule.getModuleCode())||"Introduce-Card-Management".equals(cmasHospitalModule.getModuleCode())) {
                        imageRes = R.drawable.person_zlk_left;
                    } else if ("Doctor-Estimate".equals(cmasHospitalModule.getModuleCode())) {
                        imageRes = R.drawable.person_bl_left;
                        // This text view exists only when the hospital's menu contains a
                        // Doctor-Estimate row. getEvaluationPeople() checks it for null before
                        // querying, so onActivityCreated builds the menu before asking for the
                        // count. The hospital-switch receiver rebuilds the menu and fetches the
                        // count again.
                        rl_my_dpj_text = (TextView) mView.findViewById(R.id.ment_item_value);
                    } else if ("Medication-Reminder".equals(cmasHospitalModule.getModuleCode())) {
                        imageRes = R.drawable.person_yytx_left;
                    } else if ("Payment-Record".equals(cmasHospitalModule.getModuleCode())) {
                        imageRes = R.drawable.person_jfjl_left;
                    }else if("User-Health-Assessment".equals(cmasHospitalModule.getModuleCode())) {
                        imageRes = R.drawable.user_menu;
                    }else if("Favorites".equals(cmasHospitalModule.getModuleCode())){
                        imageRes = R.drawable.collection;
                    }
                    //设置
                    if (personMenuImage != null) {
                        personMenuImage.setImageResource(imageRes);
                    }
                    //设置标识
                    if (mentItemLayout != null) {
                        // The tag is the only link between a row and its action; personMenuOnclick
                        // reads it back as a String.
                        mentItemLayout.setTag(cmasHospitalModule.getModuleCode());
                    }
                    //设置栏目的文字
                    if (personMenuText != null) {
                        personMenuText.setText(cmasHospitalModule.getModuleName());
                    }
                    //设置监听事件
                    if (mentItemLayout != null) {
                        mentItemLayout.setOnClickListener(personMenuOnclick);
                    }

                    //去除消息中心
                    if(!"Message-Center".equals(cmasHospitalModule.getModuleCode())){
                        // Message-Center rows are still inflated and configured but never
                        // attached; messages are reached through rl_my_message, which is bound to
                        // eventMyXX.
                        mentLinearLayout.addView(mView, mLayoutParams);
                    }
                }
            }
            // The spacer is added whenever the array is non-empty, even if no module was a
            // user_menu entry, leaving only a 10dp gap.
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.setMargins(0, CommonUtils.dip2px(getActivity(), 10), 0, 0);
            mentLinearLayout.addView(spacerView, mLayoutParams);
        }
    }

    /**
     * The menu is rebuilt only when the stored hospital result, its hospital and its module array
     * are all non-null; in any other case the existing rows are left as they are.
     */
    private void initSwitchingHospital() {
        CmasGetHospitalDetailResult mCmasGetHospitalDetailResult = SelectHospitalUtil.getHosplitalObject();
        if (mCmasGetHospitalDetailResult != null) {
            if (mCmasGetHospitalDetailResult.getHospital() != null) {
                final CmasHospitalModule[] mCmasHospitalModules = mCmasGetHospitalDetailResult.getModules();
                if (mCmasHospitalModules != null) {
                    initMentScrolView(mCmasHospitalModules);
                }
            }
        }
    }

    /**
     * Handles only message 1. It reads the logged-in user's picture URL again, uses an empty
     * string when logged out or when no UserBean is found, and passes it to refurbishHead.
     */
    @SuppressLint("HandlerLeak")
    private class UIHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String userPhoto;
                    if (BusinessUtils.isLogined(getActivity())) {
                        String userId = BusinessUtils.getShareUserId(getActivity());
                        UserBean userBean = BusinessUtils.getLoginUser(getActivity(), userId);
                        if (userBean != null) {
                            userPhoto = userBean.getPicUrl();
                        } else {
                            userPhoto = "";
                        }
                    } else {
                        userPhoto = "";
                    }
                    refurbishHead(userPhoto);
                    break;
            }
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * fragment; refreshUI queues message 1 on it after updating the header directly.
     */
    private UIHandler mHandler = new UIHandler();

    /**
     * Called on activity creation and after every hospital switch. onBefore reports whether there
     * is a Doctor-Estimate text view to fill and a logged-in user. onResult writes the count into
     * that view.
     */
    public void getEvaluationPeople() {//评价数量
        System.out.println("刷新评价");
        CmaEstimateService mCmaEstimateService = CmaServiceHandler.serviceOf(CmaEstimateService.class);


        mCmaEstimateService.getUserNoEstimateNum(new CmaResult<CmasControlResult<CmasUserNoEstimateNumResult>>() {

            @Override
            public boolean onBefore() {
                return rl_my_dpj_text != null
                        && BusinessUtils.isLogined(getActivity());
            }

            @Override
            public void onResult(CmasControlResult<CmasUserNoEstimateNumResult> result)
                    throws Throwable {
                if (result.isSuccessful()) {
                    if (!CommonUtils.isEmpty("" + result.getResult().getNum())) {
                        // A count of 3 shows "3条待评价"; a count of 0 or below clears the text, so
                        // the row shows no suffix.
                        if (result.getResult().getNum() > 0) {
                            rl_my_dpj_text.setText(result.getResult().getNum()
                                    + "条待评价");
                        } else {
                            rl_my_dpj_text.setText("");
                        }
                    }
                } else {
                    // A failed result also clears the text, so a stale count from an earlier
                    // hospital or login is not left on screen.
                    rl_my_dpj_text.setText("");
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onAfter() {

            }
        });
    }

    @AutoInjecter.ViewOnClickListener(R.id.rl_my_balance)
    public void MyBalance() {//余额查询
        if (BusinessUtils.isLogined(getActivity())) {
            Intent intent = new Intent(getActivity(), BalanceActivity.class);
            startActivity(intent);
        } else {
            showAlertDialog(0, "提示", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),
                                    LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "您还没有登录，请您登录");
        }
    }

    @AutoInjecter.ViewOnClickListener(R.id.rl_my_call_history)
    public void MyCallHistory() {//问诊记录
        if (BusinessUtils.isLogined(getActivity())) {
            Intent intent = new Intent(getActivity(),
                    CallHistoryListActivity.class);
            startActivity(intent);
        } else {
            showAlertDialog(0, "提示", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),
                                    LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "您还没有登录，请您登录");
        }
    }

    /**
     * Reached only through the Doctor-Estimate menu row; it uses the same login gate as MyBalance
     * and opens MyEvaluation.
     */
    private void clickEvaluation() {//我的评价
        if (BusinessUtils.isLogined(getActivity())) {
            Intent intent = new Intent(getActivity(), MyEvaluation.class);
            startActivity(intent);
        } else {
            showAlertDialog(0, "提示", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),
                                    LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "您还没有登录，请您登录");
        }
    }


    /**
     * The exact matches for Reservation-Management and Card-Management are tested before the
     * Introduce- prefix, so Introduce-Card-Management goes to BusinessProfileActivity with the
     * full code as moduleCode. Unknown tags do nothing. A view without a tag makes tag.equals
     * throw a NullPointerException, and any exception, including one from starting an activity, is
     * caught and printed here rather than crashing.
     */
    View.OnClickListener personMenuOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                String tag = (String) v.getTag();
                if (tag.equals("Reservation-Management")) {
                    eventMyYY();//预约管理
                } else if (tag.equals("Card-Management")) {
                    eventClinicCardManager();//就诊卡管理
                } else if (tag.startsWith("Introduce-")) {//业务介绍入口
                    Intent intent = new Intent(getActivity(),
                            BusinessProfileActivity.class);
                    intent.putExtra("moduleCode", tag);
                    startActivity(intent);
                } else if (tag.equals("Doctor-Estimate")) {
                    clickEvaluation();//我的评价
                } else if (tag.equals("Medication-Reminder")) {
                    eventYYTX();//用药提醒
                } else if (tag.equals("Payment-Record")) {
                    eventjfjl();//缴费记录
                } else if (tag.equals("User-Health-Assessment")){
                    eventjkpg();//健康评估
                }else if(tag.equals("Favorites")){
                    eventMyCollection();//我的收藏
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @AutoInjecter.ViewOnClickListener(R.id.rl_my_message)
    private void eventMyXX() {//我的消息
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            Intent intent = new Intent(
                    "com.valtetor.conveniencemedical.act.tab.HomeFragment.ReadUnreadMessages");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
                    intent);
            intent = new Intent(getActivity(), msgcenterActivity.class);
            getActivity().startActivity(intent);

        } else {
            showAlertDialog(
                    0,
                    getResources().getString(R.string.txt_hint),
                    getResources().getString(R.string.txt_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BusinessUtils.showLogin(getActivity());
                        }
                    },
                    getResources().getString(R.string.txt_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getResources()
                            .getString(R.string.hint_unlogin));
        }
    }

    /**
     * Opens CollectionListActivity for logged-in users; otherwise it shows the resource-based
     * login dialog.
     */
    private void eventMyCollection(){//我的收藏
        boolean isLogin = BusinessUtils.isLogined(getActivity());
        if(isLogin){
            Intent intent = new Intent(getActivity(),CollectionListActivity.class);
            getActivity().startActivity(intent);
        }else{
            showAlertDialog(0, getResources().getString(R.string.txt_hint),
                    getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    BusinessUtils.showLogin(getActivity());
                }
            }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, getResources().getString(R.string.hint_unlogin));
        }
    }


    //预约管理
    private void eventMyYY() {//预约管理
        // Records a Reservation-Management-Start event through eventPlusOne and then opens
        // ClinicCardManageActivity in reservation mode through the key_clinic_manage_use extra.
        // eventjfjl opens the same activity with "Payment-Record" instead.
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            eventPlusOne("Reservation-Management-Start");
            Intent intent = new Intent(getActivity(),ClinicCardManageActivity.class);
            intent.putExtra("key_clinic_manage_use","Reservation-Management");
            startActivity(intent);
        } else {
            showAlertDialog(0, getResources().getString(R.string.txt_hint),
                    getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BusinessUtils.showLogin(getActivity());
                        }
                    }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getResources().getString(R.string.hint_unlogin));
        }
    }

    /**
     * Records Card-Management-Start and passes the stored user id as the "tel" extra, without
     * key_clinic_manage_use, so ClinicCardManageActivity gets no mode extra from this path.
     */
    private void eventClinicCardManager() {//就诊卡管理
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            eventPlusOne("Card-Management-Start");
            String userId = BusinessUtils.getShareUserId(getActivity());
            Intent intent = new Intent(getActivity(),ClinicCardManageActivity.class);
            intent.putExtra("tel", userId);
            getActivity().startActivity(intent);
        } else {
            showAlertDialog(0, "提示", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),
                                    LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "您还没有登录，请您登录");
        }
    }

    /**
     * Same login gate as MyBalance; the logged-in path opens MedicationRemindersActivity.
     */
    private void eventYYTX() {//用药提醒
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            Intent intent = new Intent(getActivity(),
                    MedicationRemindersActivity.class);
            getActivity().startActivity(intent);
        } else {
            showAlertDialog(0, "提示", "是",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(getActivity(),
                                    LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }, "否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, "您还没有登录，请您登录");
        }
    }

    /**
     * Sets up the title bar with a settings button on the left and the right button hidden. It
     * builds the avatar DisplayImageOptions: the default person drawable for failed or empty URIs,
     * memory and disk caching, RGB_565 bitmaps, no scaling on decode, EXIF orientation honoured,
     * and corners rounded by 100dp converted to pixels. It also creates the shared spacer view.
     */
    private void init() {
        setleftButton(R.drawable.icon_seting, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventSetting();//设置
            }
        });

        setRightBtnVisible(View.GONE);
        mImageLoader = ImageLoader.getInstance();

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageOnFail(R.drawable.person_default);// 下载失败显示图片
        builder.showImageForEmptyUri(R.drawable.person_default);// 空图片URI显示图片
        builder.showImageOnFail(R.drawable.person_default);// 加载失败显示图片
        builder.cacheOnDisk(true);// 开启硬盘缓存
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.NONE);
        builder.displayer(new RoundedBitmapDisplayer(
                MrCodeUtil.dip2px(getActivity(), 100)));

        builder.considerExifParams(true);

        options = builder.build();

        spacerView = new View(getActivity());
    }

    /**
     * Covers three cases. A logged-in user with a stored record shows name, GRZL flag, phone and
     * photo. A logged-in user with no record gets an empty title and the not-logged-in layout. A
     * logged-out user gets the "未登录" title. Any Throwable thrown along the way is reduced to a
     * short toast, leaving the header as it was at the point of failure.
     */
    public void refreshUI() {
        String strUserIdOrTel;
        String strNAME;
        String strGRZL;


        try {
            if (BusinessUtils.isLogined(getActivity())) {
                strUserIdOrTel = BusinessUtils.getShareUserId(getActivity());
                UserBean userBean = BusinessUtils.getLoginUser(getActivity(),
                        strUserIdOrTel);
                if (userBean != null) {
                    strNAME = userBean.getNAME();
                    if (strNAME != null) {
                        setPageTitle(strNAME);
                    } else {
                        setPageTitle("");
                    }
                    strGRZL = userBean.getGRZL();
                    if (strGRZL != null) {
                        if (strGRZL.equals("0")) {
                            txt_grzl.setVisibility(View.VISIBLE);
                        } else {
                            txt_grzl.setVisibility(View.GONE);
                        }
                    } else {
                        txt_grzl.setVisibility(View.GONE);
                    }
                    // The variable that first held the stored user id is reused to hold the
                    // record's TEL for the phone label.
                    strUserIdOrTel = userBean.getTEL();
                    if (strUserIdOrTel != null) {
                        txt_id.setText("手机号 : " + strUserIdOrTel);
                    } else {
                        txt_id.setText("手机号 : ");
                    }
                    refurbishHead(userBean.getPicUrl());
                    // Besides the direct refurbishHead call, message 1 makes UIHandler read the
                    // user and set the avatar again once the queued message runs.
                    mHandler.sendEmptyMessage(1);
                    ll_not_login.setVisibility(View.GONE);
                    ll_already_login.setVisibility(View.VISIBLE);
                } else {
                    setPageTitle("");
                    mHandler.sendEmptyMessage(1);
                    refurbishHead("");
                    txt_id.setText("手机号 : ");
                    ll_not_login.setVisibility(View.VISIBLE);
                    ll_already_login.setVisibility(View.GONE);
                }
            } else {
                setPageTitle("未登录");
                mHandler.sendEmptyMessage(1);
                txt_id.setText("手机号 : ");
                ll_not_login.setVisibility(View.VISIBLE);
                ll_already_login.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            CommonUtils.showToastShort(getActivity(), "获取用户信息失败");
        }
    }

    /**
     * A null or empty URL sets the default drawable at once. Otherwise the ImageLoader call is
     * posted on the avatar view with a 500ms delay, using the options built in init, so init must
     * have run before the first non-empty URL arrives.
     */
    private void refurbishHead(final String userPhoto) {
        // 这里为头像赋值 通过userPhoto取值
        if (TextUtils.isEmpty(userPhoto)) {
            image_user_photo.setImageResource(R.drawable.person_default);
        } else {
            image_user_photo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mImageLoader.displayImage(userPhoto, image_user_photo,
                            options);
                }
            }, 500);
        }
    }

    @AutoInjecter.ViewOnClickListener(R.id.txt_login_hospital)
    private void toLogin() {// 去登陆
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @AutoInjecter.ViewOnClickListener(R.id.hasLandingLayout)
    private void toAlreadyLogin() {// 去个人资料
        eventPlusOne("Account-Management-Start");
        Intent intent = new Intent(getActivity(), UserInfoActivity.class);
        startActivityForResult(intent, 1224);
    }
    private void eventjkpg(){//健康评估
        // Opens QuestionnaireMyListActivity with ENTER_ENTRANCE set to "PERSONCENTER" for
        // logged-in users; otherwise it shows the resource-based login dialog.
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            Intent intent = new Intent(getActivity(),
                    QuestionnaireMyListActivity.class);
            intent.putExtra("ENTER_ENTRANCE", "PERSONCENTER");
            getActivity().startActivity(intent);
        } else {
            showAlertDialog(
                    0,
                    getResources().getString(R.string.txt_hint),
                    getResources().getString(R.string.txt_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BusinessUtils.showLogin(getActivity());
                        }
                    },
                    getResources().getString(R.string.txt_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getResources()
                            .getString(R.string.hint_unlogin));
        }
    }

    private void eventjfjl() {//缴费记录
        // Opens ClinicCardManageActivity in Payment-Record mode through key_clinic_manage_use for
        // logged-in users, with no eventPlusOne call, unlike eventMyYY.
        boolean isLogined = BusinessUtils.isLogined(getActivity());
        if (isLogined) {
            Intent intent = new Intent(getActivity(),
                    ClinicCardManageActivity.class);
            intent.putExtra("key_clinic_manage_use", "Payment-Record");
            startActivity(intent);
        } else {
            showAlertDialog(
                    0,
                    getResources().getString(R.string.txt_hint),
                    getResources().getString(R.string.txt_yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            BusinessUtils.showLogin(getActivity());
                        }
                    },
                    getResources().getString(R.string.txt_no),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getResources()
                            .getString(R.string.hint_unlogin));
        }
    }

    /**
     * Bound to the left title-bar button in init and opened without any login check.
     */
    private void eventSetting() {//设置界面
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Set in init and read by refurbishHead; both fields stay null until onActivityCreated has
     * called init.
     */
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    private View view;

    /**
     * Rebuilds the menu first and then requests the count, because the rebuild is what sets
     * rl_my_dpj_text for the new hospital's Doctor-Estimate row.
     */
    private BroadcastReceiver switchingHospitalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (HomeFragment.ACTION_SWITCHING_HOSPITAL.equals(action)) {
                initSwitchingHospital();//切换医院
                getEvaluationPeople();
            }
        }
    };

    @Override
    protected void doneLoginSuccess() {
        super.doneLoginSuccess();
        refreshUI();
    }

    @Override
    protected void doneQuitLogin() {
        super.doneQuitLogin();
        refreshUI();
    }

    @Override
    protected void doneUpdateUserInfo() {
        super.doneUpdateUserInfo();
        refreshUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1224) {
            refreshUI();
        }
    }
}
