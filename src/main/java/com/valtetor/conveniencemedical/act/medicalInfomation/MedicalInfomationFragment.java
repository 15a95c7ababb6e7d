/*
 * Shows one tab of knowledge-base articles, picked by a Chinese label string, as a paged
 * pull-to-refresh list. initView sets up the adapter, the service and the refresh and load-more
 * listeners, which call data(). UpDataFragment changes the label and calls UpView() to rebuild the
 * list. Both loaders fill the shared ResultList, which keeps a banner bean holding imageUrls at
 * index 0 with article beans after it. Loading waits until the page is visible: initUser runs
 * initView only while isBuild is true and the user-visible hint is set.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter.MedicalAdapter;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;
import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

@AutoInjecter.ContentLayout(R.layout.medical_infomation_fragment)
@SuppressLint("ValidFragment")
public class MedicalInfomationFragment extends BaseFragment{
	/**
	 * Tab label that selects the article type; getType reads it back from the arguments when this
	 * field is null.
	 */
	private String Type;//标签标题
	/**
	 * Gates initUser; setUserVisibleHint sets it to false after its first call once the view
	 * exists, so later visibility changes do not rebuild the list.
	 */
	private Boolean isBuild = true;
	/**
	 * 1-based page number; refresh resets it to 1 and load-more adds 1, so page 2 asks for offset
	 * 10.
	 */
	private int page = 1;
	/**
	 * True while the next data() reply should refresh the head of the list; onAfter sets it to
	 * false, so later replies append.
	 */
	private Boolean isUpData = true;
	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView mListView;
	private MedicalAdapter medicalAdapter;
	@AutoInjecter.ViewInject(R.id.nodataText)
	private TextView no_data_Text;
	@AutoInjecter.ViewInject(R.id.nodata_container)
	private View no_data_Container;
	
	/**
	 * Assigned in initView, so data() and UpView() must not run before initView.
	 */
	private CmaArticleService cma;//服务	
	/**
	 * Keeps the last mapped type; an unknown label leaves the previous value in place.
	 */
	private CmasArticleType cmasArticleType;

	public String getType() {
		if (Type == null && getArguments() != null) {
			Type = getArguments().getString("Type");
		}
		return Type;
	}

	/**
	 * Stores the label in the field and also in the arguments, but only when an arguments Bundle
	 * is already set.
	 */
	public void setType(String type) {
		Type = type;
		if (getArguments() != null) {
			getArguments().putString("Type", type);
		}
	}
	
	
	public Boolean getIsBuild() {
		return isBuild;
	}

	public void setIsBuild(Boolean isBuild) {
		this.isBuild = isBuild;
	}

	/**
	 * Type is kept in the field and in the arguments, so a page the system recreates with the
	 * empty constructor gets it back.
	 */
	public MedicalInfomationFragment() {
	}

	/**
	 * The Bundle is created first so that setType has somewhere to store the label.
	 */
	@SuppressLint("ValidFragment")
	public MedicalInfomationFragment(String Type) {
		setArguments(new Bundle());
		setType(Type);
	}
	/**
	 * The new Bundle replaces the one made by the constructor and carries the same "Type" value.
	 */
	public static Fragment newInstance(String Type) {
		MedicalInfomationFragment fragment = new MedicalInfomationFragment(Type);
		Bundle args = new Bundle();
		args.putString("Type", Type);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once, and the cached view is returned on later calls, so
		// initUser runs only on first creation.
		if (view == null) {
			view = super.onCreateView(inflater, container, savedInstanceState);	
			hideBaseTitle();
			initUser();
		}
		return view;
	}
	
	@Override  
    public void setUserVisibleHint(boolean isVisibleToUser) {  
        super.setUserVisibleHint(isVisibleToUser);  
	  
        // Before the view exists, only the hint is recorded; onCreateView checks it later through
        // initUser.
        if (view != null) {  
        	initUser();
        	setIsBuild(false);
        }  
    }  
	private void initUser() {
		if (getIsBuild()) {
			if (getUserVisibleHint()) {
				isVisible = true;
				initView();
			} else {
				isVisible = false;
			}
		}
	}
	
	/**
	 * Passed to MedicalAdapter in initView, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	public ArrayList<MedicalNewsBean> ResultList = new ArrayList<MedicalNewsBean>();
	/**
	 * The banner bean holds this same list object, so clearing and refilling it in place changes
	 * the banner's images.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();

	/**
	 * Serves both refresh (isUpData true) and load-more (isUpData false), using the current page.
	 */
	private void data() {
		Log.i("标签", getType());
		// The last two arguments are (page-1)*10 and 10. For example, page 1 sends 0 and 10, and
		// page 3 sends 20 and 10. A reply with fewer than 10 articles ends paging.
		cma.getArticleListByType(new CmaResult<CmasControlResult<CmasGetArticleListResult>>(){
			@Override
			public boolean onBefore(){
				// Load-more is turned off while a request is in flight so a second page request
				// cannot start.
				if(mListView != null){
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				if(result.isSuccessful()){
					Log.i("返回结果", ""+ Arrays.toString(result.getResult().getArticles()));
					if(isUpData){
						// A reply with no image URLs keeps the previous banner images.
						if(result.getResult().getImageUrls() != null && result.getResult().getImageUrls().length > 0){
							imageUrls.clear();
							imageUrls.addAll(Arrays.asList(result.getResult().getImageUrls()));
						}
						// Makes sure slot 0 holds the banner before any articles are compared or
						// added.
						if(ResultList.size() > 0){
							ResultList.get(0).setImageUrls(imageUrls);
						}else{
							MedicalNewsBean bean_img = new MedicalNewsBean();
							bean_img.setImageUrls(imageUrls);
							ResultList.add(0, bean_img);
						}
						
						//返回的文章与现有列表不同时重建列表
						if(result.getResult().getArticles().length > 0 && !MedicalTabTools.compare(ResultList,result.getResult().getArticles())){
							// A rebuild puts the banner back first, so articles start at index 1;
							// an empty article array or a matching list leaves ResultList
							// unchanged.
							ResultList.clear();
							MedicalNewsBean bean_img = new MedicalNewsBean();
							bean_img.setImageUrls(imageUrls);
							ResultList.add(0, bean_img);
							//添加返回的文章
							for(int i = 0 ; i < result.getResult().getArticles().length ; i ++){
								MedicalNewsBean bean = new MedicalNewsBean();
								bean.setHeader(result.getResult().getArticles()[i]);
								ResultList.add(bean);
							}
						}
					}else{
						// Load-more appends the page after the existing entries without touching
						// the banner.
						for(int i = 0 ; i < result.getResult().getArticles().length ; i ++){
							MedicalNewsBean bean = new MedicalNewsBean();
							bean.setHeader(result.getResult().getArticles()[i]);
							ResultList.add(bean);
						}
					}
					
					medicalAdapter.notifyDataSetChanged();
					if(result.getResult().getArticles().length < 10){
						mListView.setAutoLoadMore(false);
						mListView.setCanLoadMore(false);
					}else{
						mListView.setAutoLoadMore(true);
						mListView.setCanLoadMore(true);
					}
				}

			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(getActivity(), getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				if(mListView != null){
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();	
					isUpData = false;
					// A size of 1 or less means only the banner bean is present, so the empty-data
					// placeholder is shown.
					if(ResultList.size() <= 1){
						no_data_Container.setVisibility(View.VISIBLE);
					}else{
						no_data_Container.setVisibility(View.GONE);
					}
				}

			}
		}, CmasArticleCategory.KNOWLEDGE_BASE,getCmasArticleType(),(page-1)*10,10);
	}
	/**
	 * 切换ui的刷新
	 */
	private void UpView() {
		// Unlike data(), this always clears the list first; callers set page to 1, so the offset
		// is 0.
		Log.i("标签", getType());
		cma.getArticleListByType(new CmaResult<CmasControlResult<CmasGetArticleListResult>>(){
			@Override
			public boolean onBefore(){
				if(mListView != null){
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetArticleListResult> result) throws Throwable {
				if(result.isSuccessful()){
					Log.i("返回结果", ""+ Arrays.toString(result.getResult().getArticles()));

					ResultList.clear();
					if(result.getResult().getImageUrls() != null && result.getResult().getImageUrls().length > 0){
						imageUrls.clear();
						imageUrls.addAll(Arrays.asList(result.getResult().getImageUrls()));

					}					
					// Because the list was just cleared, this check always takes the else branch
					// and adds a new banner bean.
					if(ResultList.size() > 0){
						ResultList.get(0).setImageUrls(imageUrls);
					}else{
						MedicalNewsBean bean_img = new MedicalNewsBean();
						bean_img.setImageUrls(imageUrls);
						ResultList.add(0, bean_img);
					}
					
					for(int i = 0 ; i < result.getResult().getArticles().length ; i ++){
						MedicalNewsBean bean = new MedicalNewsBean();
						bean.setHeader(result.getResult().getArticles()[i]);
						ResultList.add(bean);
					}


				medicalAdapter.notifyDataSetChanged();
				if(result.getResult().getArticles().length < 10){
					mListView.setAutoLoadMore(false);
					mListView.setCanLoadMore(false);
				}else{
					mListView.setAutoLoadMore(true);
					mListView.setCanLoadMore(true);
				}
				}

			}

			@Override
			public void onError(Throwable t) {
				MrCodeUtil.showErrorToast(getActivity(), getString(R.string.net_error_hint));
			}

			@Override
			public void onAfter() {
				if(mListView != null){
					mListView.onLoadMoreComplete();
					mListView.onRefreshComplete();
					isUpData = false;
					if(ResultList.size() <= 1){
						no_data_Container.setVisibility(View.VISIBLE);
					}else{
						no_data_Container.setVisibility(View.GONE);
					}
				}

			}
		}, CmasArticleCategory.KNOWLEDGE_BASE,getCmasArticleType(),(page-1)*10,10);
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		no_data_Text.setText("暂无数据");
		// The adapter shares ResultList by reference, so both loaders update the list on screen
		// through it.
		medicalAdapter = new MedicalAdapter(getActivity(), ResultList);
		medicalAdapter.setMoveToInfo(new MedicalAdapter.MoveToInfo() {
			
			@Override
			public void Onclick(int position) {
				Intent intent = new Intent(getActivity(),NewsInfoActivity.class);
				// position indexes ResultList directly, including the banner bean at index 0.
				intent.putExtra("MedicalNewsBean", ResultList.get(position));
				// Request code 1 is the one onActivityResult matches to update praise counts.
				startActivityForResult(intent, 1);
			}
		});
		mListView.setAdapter(medicalAdapter);
		mListView.setCanLoadMore(false);
		mListView.setAutoLoadMore(false);

		cma = CmaServiceHandler.serviceOf(CmaArticleService.class);

		mListView.setOnRefreshListener(new PullRefreshAndSlideListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Refresh restarts at page 1 and sets isUpData, so the reply updates the list from
				// the top.
				page = 1;
				isUpData = true;
				data();

			}
		});
		mListView.setOnLoadListener(new PullRefreshAndSlideListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				page ++;
				data();
			}
		});



		// Posted so it runs on the list's message queue after this setup has finished.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mListView.upData();
			}

		});

	}
	private CmasArticleType getCmasArticleType(){

		// getType() must not return null here, because a switch on a null String throws
		// NullPointerException.
		switch (getType()) {
		case "聚焦":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_FOCUS;
			break;
		case "饮食":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_DIET;
			break;
		case "减肥":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_LOSE_WEIGHT;
			break;
		case "母婴":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_MATERNAL_AND_BABY;
			break;
		case "心理":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_PSYCHOLOGY;
			break;
		case "美容":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_COSMETOLOGY;
			break;
		case "老人":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_ELDER;
			break;
		case "男性":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_MALE;
			break;
		case "女性":
			cmasArticleType = CmasArticleType.KNOWLEDGE_BASE_FEMALE;
			break;

		// An unknown label returns the previous type, or null if none has been mapped yet.
		default:
			break;
		}
		return cmasArticleType;
	}

	/**
	 * 更新数据类型
	 * @param Type
	 */
	public void UpDataFragment(String Type){
		setType(Type);
		// When initView has not run yet, only the label is stored and the first load uses it.
		// Otherwise page is reset and the old images are cleared so they do not carry over to the
		// new label.
		if(medicalAdapter != null){
			page = 1;
			imageUrls.clear();
			UpView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			// Result 1 from the detail screen carries the liked article back, and its praise count
			// is copied onto the matching list entry.
			case 1://点赞
				if(data != null){
					MedicalNewsBean bean = (MedicalNewsBean) data.getSerializableExtra("MedicalNewsBean");
					if(bean != null){
						//遍历改变
						for(int i = 0 ; i < ResultList.size() ; i ++){
							// The null-header check skips the banner bean, and matching is done by
							// articleId.
							if(ResultList.get(i).getHeader() != null && ResultList.get(i).getHeader().getArticleId().equals(bean.getHeader().getArticleId())){
								ResultList.get(i).getHeader().setPraiseNum(bean.getHeader().getPraiseNum());
								medicalAdapter.notifyDataSetChanged();
							}
						}

					}
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

}
