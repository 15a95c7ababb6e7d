/*
 * Bundles one hospital's config with its module array in a single result; both are null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

/**
 * 医院详细信息<br>
 * The hospital and the modules its menus are built from.
 */
public class CmasGetHospitalDetailResult implements Serializable {
	private static final long serialVersionUID = -5405585937175440373L;
	/**
	 * A CmasHospitalConfig, so its hospitalCode is the same kind of code a hospital list entry
	 * carries.
	 */
	@AutoJavadoc(name = "医院信息", desc = "")
	private CmasHospitalConfig hospital;
	@AutoJavadoc(name = "医院模块", desc = "")
	private CmasHospitalModule[] modules;

	public CmasHospitalConfig getHospital() {
		return hospital;
	}

	public void setHospital(CmasHospitalConfig hospital) {
		this.hospital = hospital;
	}

	/**
	 * Returns the stored array itself, not a copy; it may be null, so check before iterating.
	 */
	public CmasHospitalModule[] getModules() {
		return modules;
	}

	public void setModules(CmasHospitalModule[] modules) {
		this.modules = modules;
	}
}
