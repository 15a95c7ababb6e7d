/*
 * Wraps the hospital list as an array of CmasHospitalConfig entries; the array is null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalConfig;

/**
 * 医院列表<br>
 */
public class CmasGetHospitalListResult implements Serializable {
	private static final long serialVersionUID = -3939900891647977321L;
	@AutoJavadoc(name = "医院列表", desc = "")
	private CmasHospitalConfig[] hospitals;

	/**
	 * Hands back the stored array itself, so edits to its elements show in this result.
	 */
	public CmasHospitalConfig[] getHospitals() {
		return hospitals;
	}

	public void setHospitals(CmasHospitalConfig[] hospitals) {
		this.hospitals = hospitals;
	}
}
