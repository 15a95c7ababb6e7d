/*
 * Plain serializable holder of the user's fields with a getter and setter for each; it has no
 * logic of its own. The upper-case field names are matched by the accessor names, so getNAME
 * returns NAME.
 */
package com.valtetor.conveniencemedical.bean;

import java.io.Serializable;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

/**
 * The logged-in user as the app keeps it (Session, DBHandler); token is the server session.
 */
public class UserBean implements Serializable {
	/**
	 * A fixed serialVersionUID lets stored or passed copies deserialize while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;
	private String NAME;
	private String TEL;
	private String picUrl;
	private String ROLE;
	private String IDNUM;
	private String GRZL;
	private String token;
	/**
	 * Sex uses the server's gender enum, while age is kept as a string rather than a number.
	 */
	private CmasGender sex;
	private String age;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getNAME() {
		return NAME;
	}

	public void setNAME(String NAME) {
		this.NAME = NAME;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String TEL) {
		this.TEL = TEL;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getROLE() {
		return ROLE;
	}

	public void setROLE(String ROLE) {
		this.ROLE = ROLE;
	}

	public String getIDNUM() {
		return IDNUM;
	}

	public void setIDNUM(String IDNUM) {
		this.IDNUM = IDNUM;
	}

	public String getGRZL() {
		return GRZL;
	}

	public void setGRZL(String GRZL) {
		this.GRZL = GRZL;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public CmasGender getSex() {
		return sex;
	}

	public void setSex(CmasGender sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}
}
