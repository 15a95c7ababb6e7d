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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import mobi.zendetro.cma.api.CmaInquiryIndexService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquuryIndexResult;

@AutoInjecter.ContentLayout(value=2130903081)
public class InterrogationFragment
extends BaseFragment {
    @AutoInjecter.ViewInject(value=2131230845)
    private ViewPager viewPager;
    @AutoInjecter.ViewInject(value=2131230847)
    private GridView gridView;
    private HomeGridViewAdapter adapter;
    private ArrayList<CmasInquiryDepartment> list = new ArrayList();
    private ArrayList<CmasInquiryDepartment> gridList = new ArrayList();
    private ArrayList<String> picList = new ArrayList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.init();
        this.getInquIndex();
    }

    private void init() {
        this.setPageTitle("\u95ee\u8bca");
        this.adapter = new HomeGridViewAdapter(this.getActivity(), this.gridList);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id2) {
                Intent intent;
                if (position == 11) {
                    intent = new Intent(InterrogationFragment.this.getActivity(), MoreSectionActivity.class);
                    intent.putExtra("list", InterrogationFragment.this.list);
                } else {
                    intent = new Intent(InterrogationFragment.this.getActivity(), DoctorListActivity.class);
                    intent.putExtra("Section", (Serializable)InterrogationFragment.this.gridList.get(position));
                }
                InterrogationFragment.this.startActivity(intent);
            }
        });
        this.viewPager.setAdapter(new PagerAdapter(){

            @Override
            public int getCount() {
                return InterrogationFragment.this.picList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(InterrogationFragment.this.getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().displayImage((String)InterrogationFragment.this.picList.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }
        });
    }

    @AutoInjecter.ViewOnClickListener(value=2131230846)
    public void search() {
        this.startActivity(new Intent(this.getActivity(), DoctorListActivity.class));
    }

    private void getInquIndex() {
        CmaInquiryIndexService cma = CmaServiceHandler.serviceOf(CmaInquiryIndexService.class);
        cma.getInquIndex(new CmaResult<CmasControlResult<CmasInquuryIndexResult>>(){

            @Override
            public boolean onBefore() {
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasInquuryIndexResult> result) throws Throwable {
                if (result.isSuccessful()) {
                    InterrogationFragment.this.list.clear();
                    if (result.getResult().getInquiryDepartments() != null) {
                        InterrogationFragment.this.list.addAll(Arrays.asList(result.getResult().getInquiryDepartments()));
                    }
                    InterrogationFragment.this.gridList.clear();
                    InterrogationFragment.this.gridList.addAll(InterrogationFragment.this.list.subList(0, Math.min(12, InterrogationFragment.this.list.size())));
                    InterrogationFragment.this.adapter.notifyDataSetChanged();
                    InterrogationFragment.this.picList.clear();
                    if (result.getResult().getPicUrl() != null) {
                        InterrogationFragment.this.picList.addAll(Arrays.asList(result.getResult().getPicUrl()));
                    }
                    InterrogationFragment.this.viewPager.getAdapter().notifyDataSetChanged();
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

