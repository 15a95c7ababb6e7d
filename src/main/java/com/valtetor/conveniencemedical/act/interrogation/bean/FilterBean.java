package com.valtetor.conveniencemedical.act.interrogation.bean;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasCity;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasInquiryDepartment;

public class FilterBean {
    private CmasCity province;
    private CmasInquiryDepartment department;
    private boolean selected;

    public CmasCity getProvince() {
        return this.province;
    }

    public void setProvince(CmasCity province) {
        this.province = province;
    }

    public CmasInquiryDepartment getDepartment() {
        return this.department;
    }

    public void setDepartment(CmasInquiryDepartment department) {
        this.department = department;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

