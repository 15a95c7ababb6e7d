/*
 * Describes one hospital module: code, display name, the menu it belongs to, a numeric group
 * within that menu and an optional array of advanced configuration codes;
 * CmasGetHospitalDetailResult carries an array of these.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;

/**
 * 医院模块<br>
 * One menu entry of a hospital: modulePosition says which menu, positionGroup groups entries in it.
 */
public class CmasHospitalModule implements Serializable {
	private static final long serialVersionUID = 5709264585334589893L;
	@AutoJavadoc(name = "模块编码", desc = "")
	private String moduleCode;
	@AutoJavadoc(name = "模块名称", desc = "")
	private String moduleName;
	/**
	 * Null when unset; being an enum, it can only hold one of the three CmasModulePosition values.
	 */
	@AutoJavadoc(name = "模块位置", desc = "")
	private CmasModulePosition modulePosition;
	/**
	 * Primitive int, so a module sent without a group reads as group 0.
	 */
	@AutoJavadoc(name = "位置分组", desc = "")
	private int positionGroup;
	/**
	 * May be null as well as empty; the getter hands back the stored array itself, so changing its
	 * elements changes this module.
	 */
	@AutoJavadoc(name = "模块高级配置", desc = "")
	private CmasModuleAdvanceConfig[] advanceConfigs;

	public String getModuleCode() {
		return moduleCode;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public CmasModulePosition getModulePosition() {
		return modulePosition;
	}

	public void setModulePosition(CmasModulePosition modulePosition) {
		this.modulePosition = modulePosition;
	}

	public int getPositionGroup() {
		return positionGroup;
	}

	public void setPositionGroup(int positionGroup) {
		this.positionGroup = positionGroup;
	}

	public CmasModuleAdvanceConfig[] getAdvanceConfigs() {
		return advanceConfigs;
	}

	public void setAdvanceConfigs(CmasModuleAdvanceConfig[] advanceConfigs) {
		this.advanceConfigs = advanceConfigs;
	}
}
