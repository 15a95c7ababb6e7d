package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 性别<br>
 */
public enum CmasGender {

	/**
	 * 男
	 */
	@AutoJavadoc(name = "男", desc = "")
	MALE,

	/**
	 * 女
	 */
	@AutoJavadoc(name = "女", desc = "")
	FEMALE,

}
