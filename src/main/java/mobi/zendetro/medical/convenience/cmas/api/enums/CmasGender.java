package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasGender {
	@AutoJavadoc(name = "男", desc = "")
	MALE,
	@AutoJavadoc(name = "女", desc = "")
	FEMALE;
}
