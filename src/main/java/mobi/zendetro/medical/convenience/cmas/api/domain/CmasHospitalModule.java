package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;

public class CmasHospitalModule implements Serializable {
	private static final long serialVersionUID = 5709264585334589893L;
	@AutoJavadoc(
		desc = "",
		name = "模块编码"
	)
	private String moduleCode;
	@AutoJavadoc(
		desc = "",
		name = "模块名称"
	)
	private String moduleName;
	@AutoJavadoc(
		desc = "",
		name = "模块位置"
	)
	private CmasModulePosition modulePosition;
	@AutoJavadoc(
		desc = "",
		name = "位置分组"
	)
	private int positionGroup;
	@AutoJavadoc(
		desc = "",
		name = "模块高级配置"
	)
	private CmasModuleAdvanceConfig[] advanceConfigs;

	public String getModuleCode() {
		return this.moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return this.moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public CmasModulePosition getModulePosition() {
		return this.modulePosition;
	}

	public void setModulePosition(CmasModulePosition modulePosition) {
		this.modulePosition = modulePosition;
	}

	public int getPositionGroup() {
		return this.positionGroup;
	}

	public void setPositionGroup(int positionGroup) {
		this.positionGroup = positionGroup;
	}

	public CmasModuleAdvanceConfig[] getAdvanceConfigs() {
		return this.advanceConfigs;
	}

	public void setAdvanceConfigs(CmasModuleAdvanceConfig[] advanceConfigs) {
		this.advanceConfigs = advanceConfigs;
	}
}
