package com.valtetor.conveniencemedical.act.base.util;

/**
 * App-wide constants.
 */
public class ConstantValue {
	/** The image loader's disc cache, under external storage. */
	public static final String SD_PATH_CACHE_IMAGE = "ConvenienceMedical/cache/images";
}
