package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医院可见程度<br>
 * Chooses which hospitals getHospitalList lists. VISIABLE keeps its spelling: the name travels on the wire.
 */
public enum CmasHospitalVisibility {

	/**
	 * 可见
	 */
	@AutoJavadoc(name = "可见", desc = "")
	VISIABLE,

	/**
	 * 测试中
	 */
	@AutoJavadoc(name = "测试中", desc = "")
	TESTING,

}
