/*
 * A Serializable holder with a fixed serialVersionUID for one news-list entry. imageUrls is typed
 * as ArrayList, which is itself Serializable, so the entry can be written out with its URLs.
 */
package com.valtetor.conveniencemedical.act.medicalInfomation;

import java.io.Serializable;
import java.util.ArrayList;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

/**
 * 资讯列表的一项：首项只有轮播图片，其余项是文章头
 */
public class MedicalNewsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private ArrayList<String> imageUrls;
	private CmasArticleHeader header;

	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	public CmasArticleHeader getHeader() {
		return header;
	}

	public void setHeader(CmasArticleHeader header) {
		this.header = header;
	}
}
