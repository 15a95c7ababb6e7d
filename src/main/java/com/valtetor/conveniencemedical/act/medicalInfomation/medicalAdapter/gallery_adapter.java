package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

public class gallery_adapter {
}

