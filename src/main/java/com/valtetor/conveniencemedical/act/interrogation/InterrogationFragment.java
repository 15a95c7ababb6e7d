/*
 * Builds the consultation home page from one server call. onActivityCreated wires the grid and
 * pager adapters to the lists first, then requests the index, so the callback can refill list,
 * gridList and picList in place and notify the adapters. The grid shows at most the first twelve
 * departments. Its twelfth cell opens MoreSectionActivity with all departments, and any other cell
 * opens DoctorListActivity for its department. The pager turns each picture URL into an ImageView
 * loaded by ImageLoader.
 */
package com.valtetor.conveniencemedical.act.interrogation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.interrogation.activity.DoctorListActivity;
import com.valtetor.conveniencemedical.act.interrogation.activity.MoreSectionActivity;
import com.valtetor.conveniencemedical.act.interrogation.adapter.HomeGridViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaInquiryIndexService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;

/**
 * 问诊首页：顶部滚动图、搜索框、科室（第12格为“更多”）
 */
@AutoInjecter.ContentLayout(R.layout.interrogation_fragment)
public class InterrogationFragment extends BaseFragment {

    @AutoInjecter.ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @AutoInjecter.ViewInject(R.id.gridView)
    private GridView gridView;

    private HomeGridViewAdapter adapter;
    //全部科室
    private ArrayList<CmasInquiryDepartment> list = new ArrayList<CmasInquiryDepartment>();
    //宫格显示的科室
    private ArrayList<CmasInquiryDepartment> gridList = new ArrayList<CmasInquiryDepartment>();
    /**
     * Picture URLs for the pager, refilled by getInquIndex.
     */
    private ArrayList<String> picList = new ArrayList<String>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init must come first, because onResult notifies the adapters it creates.
        init();
        getInquIndex();
    }

    private void init() {
        setPageTitle("问诊");
        adapter = new HomeGridViewAdapter(getActivity(), gridList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // Position 11 is the twelfth cell; it exists only when the server sent twelve or
                // more departments, and it then leads to the full list instead of that
                // department's doctors.
                if (position == 11) {
                    intent = new Intent(getActivity(), MoreSectionActivity.class);
                    intent.putExtra("list", list);
                } else {
                    intent = new Intent(getActivity(), DoctorListActivity.class);
                    intent.putExtra("Section", gridList.get(position));
                }
                startActivity(intent);
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return picList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // displayImage loads asynchronously; the view is added at once and shows the image
                // when it arrives.
                ImageLoader.getInstance().displayImage(picList.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView returned by instantiateItem, so removing it undoes
                // that add.
                container.removeView((View) object);
            }
        });
    }

    @AutoInjecter.ViewOnClickListener(R.id.search_layout)
    public void search() {
        // No "Section" extra is passed, unlike a tap on a grid cell.
        startActivity(new Intent(getActivity(), DoctorListActivity.class));
    }

    /**
     * 获取问诊首页信息
     */
    private void getInquIndex() {
        CmaInquiryIndexService cma = CmaServiceHandler.serviceOf(CmaInquiryIndexService.class);
        cma.getInquIndex(new CmaResult<CmasControlResult<CmasInquuryIndexResult>>() {
            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasInquuryIndexResult> result) throws Throwable {
                // A failed result or an error leaves the lists and views as they were.
                if (result.isSuccessful()) {
                    list.clear();
                    // A null department or picture array leaves that list empty instead of
                    // failing.
                    if (result.getResult().getInquiryDepartments() != null) {
                        list.addAll(Arrays.asList(result.getResult().getInquiryDepartments()));
                    }
                    gridList.clear();
                    // With 20 departments, gridList takes indices 0 to 11; with 5, it takes all 5.
                    gridList.addAll(list.subList(0, Math.min(12, list.size())));
                    adapter.notifyDataSetChanged();
                    picList.clear();
                    if (result.getResult().getPicUrl() != null) {
                        picList.addAll(Arrays.asList(result.getResult().getPicUrl()));
                    }
                    // PagerAdapter does not watch picList, so the pager learns the new page count
                    // only through this call.
                    viewPager.getAdapter().notifyDataSetChanged();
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
}
