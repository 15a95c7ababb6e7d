package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasModuleAdvanceConfig implements Serializable {
	private static final long serialVersionUID = -7388497044590182149L;
	@AutoJavadoc(name = "配置编码", desc = "")
	private String configCode;

	public String getConfigCode() {
		return this.configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}
}
