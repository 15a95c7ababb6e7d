/*
 * Pairs a hospital's code with its display name; both are plain strings set through setters and
 * null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 医院信息<br>
 * hospitalCode is what the app sends as the chosen hospital.
 */
public class CmasHospitalConfig implements Serializable {
	/**
	 * Kept constant so serialized hospital entries stay readable; changing it breaks older
	 * streams.
	 */
	private static final long serialVersionUID = 7898789074396532181L;
	@AutoJavadoc(name = "医院编号", desc = "")
	private String hospitalCode;
	@AutoJavadoc(name = "医院名称", desc = "")
	private String hospitalName;

	public String getHospitalCode() {
		return hospitalCode;
	}

	public void setHospitalCode(String hospitalCode) {
		this.hospitalCode = hospitalCode;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}
}
