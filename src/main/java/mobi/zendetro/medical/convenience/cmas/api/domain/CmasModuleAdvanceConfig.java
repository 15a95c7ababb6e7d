package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 模块高级配置<br>
 * A configuration code switched on for a module; SelectHospitalUtil looks modules up by it.
 */
public class CmasModuleAdvanceConfig implements Serializable {
	private static final long serialVersionUID = -7388497044590182149L;
	@AutoJavadoc(name = "配置编码", desc = "")
	private String configCode;

	public String getConfigCode() {
		return configCode;
	}

	public void setConfigCode(String configCode) {
		this.configCode = configCode;
	}
}
