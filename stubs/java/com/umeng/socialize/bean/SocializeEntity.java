package com.umeng.socialize.bean;

public class SocializeEntity {
}
