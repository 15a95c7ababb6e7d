package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtetor.conveniencemedical.act.medicalInfomation.MedicalNewsBean;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;
import java.util.ArrayList;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class MedicalTabTools {
    private static final String NAME = "medical_tab";

    public static ArrayList<MediaclTabBean> getMedicalTab(Context context) {
        String json = context.getSharedPreferences(NAME, 0).getString(NAME, null);
        ArrayList tabs = json == null ? null : (ArrayList)new Gson().fromJson(json, new TypeToken<ArrayList<MediaclTabBean>>(){}.getType());
        return tabs == null ? new ArrayList() : tabs;
    }

    public static void saveMedicalTab(ArrayList<MediaclTabBean> tabs, Context context) {
        context.getSharedPreferences(NAME, 0).edit().putString(NAME, new Gson().toJson(tabs)).commit();
    }

    public static boolean Compare(ArrayList<MediaclTabBean> a, ArrayList<MediaclTabBean> b) {
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); ++i) {
            if (a.get(i).getName().equals(b.get(i).getName())) continue;
            return false;
        }
        return true;
    }

    public static boolean compare(ArrayList<MedicalNewsBean> list, CmasArticleHeader[] articles) {
        if (list.size() - 1 != articles.length) {
            return false;
        }
        for (int i = 0; i < articles.length; ++i) {
            CmasArticleHeader header = list.get(i + 1).getHeader();
            if (articles[i].getArticleId().equals(header.getArticleId()) && String.valueOf(articles[i].getPraiseNum()).equals(String.valueOf(header.getPraiseNum()))) continue;
            return false;
        }
        return true;
    }
}

