/*
 * Persists the news tab order as Gson JSON under the key "medical_tab", in a private preferences
 * file of the same name. It also offers two checks that tell whether freshly fetched tabs or
 * articles differ from what is already held.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtetor.conveniencemedical.bean.MediaclTabBean;

import java.util.ArrayList;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 健康资讯标签顺序的保存，以及标签、文章列表的比较
 */
public class MedicalTabTools {
	private static final String NAME = "medical_tab";

	/**
	 * 读取保存过的标签顺序，没有保存过时为空列表
	 */
	public static ArrayList<MediaclTabBean> getMedicalTab(Context context) {
		// Nothing saved yet gives null here. The ternaries below turn that, or a JSON null, into
		// an empty list, so callers never get null.
		String json = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(NAME, null);
		ArrayList<MediaclTabBean> tabs = json == null ? null
				: new Gson().<ArrayList<MediaclTabBean>>fromJson(json, new TypeToken<ArrayList<MediaclTabBean>>() {
				}.getType());
		return tabs == null ? new ArrayList<MediaclTabBean>() : tabs;
	}

	public static void saveMedicalTab(ArrayList<MediaclTabBean> tabs, Context context) {
		// commit writes synchronously and blocks the caller until the preferences file is written.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(NAME, new Gson().toJson(tabs)).commit();
	}

	/**
	 * 两组标签的名称和顺序是否一致
	 */
	public static boolean Compare(ArrayList<MediaclTabBean> a, ArrayList<MediaclTabBean> b) {
		// The lists are equal only when they have the same length and the same name at each index,
		// so a reordered tab list counts as different.
		if (a.size() != b.size()) {
			return false;
		}
		for (int i = 0; i < a.size(); i++) {
			if (!a.get(i).getName().equals(b.get(i).getName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 列表（第0项是图片项）中的文章与返回的文章是否一致：同样的文章、顺序和评论数
	 */
	public static boolean compare(ArrayList<MedicalNewsBean> list, CmasArticleHeader[] articles) {
		// Index 0 of list is the image entry, so articles[i] is matched with list[i+1]. E.g. a
		// list of 3 entries matches 2 articles, and each pair is checked by id and by praise count
		// compared as text.
		if (list.size() - 1 != articles.length) {
			return false;
		}
		for (int i = 0; i < articles.length; i++) {
			CmasArticleHeader header = list.get(i + 1).getHeader();
			if (!articles[i].getArticleId().equals(header.getArticleId())
					|| !String.valueOf(articles[i].getPraiseNum()).equals(String.valueOf(header.getPraiseNum()))) {
				return false;
			}
		}
		return true;
	}
}
