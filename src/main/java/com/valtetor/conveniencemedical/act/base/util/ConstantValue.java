package com.valtetor.conveniencemedical.act.base.util;

public class ConstantValue {
	public static final String SD_PATH_CACHE_IMAGE = "ConvenienceMedical/cache/images";
}
