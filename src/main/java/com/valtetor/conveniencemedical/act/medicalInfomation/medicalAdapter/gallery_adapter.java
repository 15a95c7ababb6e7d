package com.valtetor.conveniencemedical.act.medicalInfomation.medicalAdapter;

/**
 * 轮播活动详情的图片适配器（详情页现用 UrlPagerAdapter）
 */
public class gallery_adapter {
}
