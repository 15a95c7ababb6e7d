package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasHospitalVisibility {
	@AutoJavadoc(name = "可见", desc = "")
	VISIABLE,
	@AutoJavadoc(name = "测试中", desc = "")
	TESTING;
}
