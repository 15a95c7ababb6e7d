package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasThirdAccountType {
	@AutoJavadoc(name = "微信", desc = "")
	TENCENT_WEIXIN;
}
