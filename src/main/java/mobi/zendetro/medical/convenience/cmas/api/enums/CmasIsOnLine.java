/*
 * Three presence states, online, offline and busy, with no fields or methods.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasIsOnLine {

	/**
	 * 在线
	 */
	@AutoJavadoc(name = "在线", desc = "")
	ON_LINE,

	/**
	 * 离线
	 */
	@AutoJavadoc(name = "离线", desc = "")
	OFF_LINE,
	
	/**
	 * 繁忙
	 */
	@AutoJavadoc(name = "繁忙", desc = "")
	BUSYNESS,

}
