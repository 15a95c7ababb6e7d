package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

public class CmasGetHospitalDetailResult implements Serializable {
	private static final long serialVersionUID = -5405585937175440373L;
	@AutoJavadoc(name = "医院信息", desc = "")
	private CmasHospitalConfig hospital;
	@AutoJavadoc(name = "医院模块", desc = "")
	private CmasHospitalModule[] modules;

	public CmasHospitalConfig getHospital() {
		return this.hospital;
	}

	public void setHospital(CmasHospitalConfig hospital) {
		this.hospital = hospital;
	}

	public CmasHospitalModule[] getModules() {
		return this.modules;
	}

	public void setModules(CmasHospitalModule[] modules) {
		this.modules = modules;
	}
}
