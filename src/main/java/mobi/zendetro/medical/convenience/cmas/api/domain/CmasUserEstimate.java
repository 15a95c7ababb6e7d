/*
 * Serializable pair that ties a doctor's cached profile to an evaluation of that doctor, with
 * plain accessors and no validation.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasUserEstimate implements Serializable {

	private static final long serialVersionUID = -7035265994763634809L;
	/**
	 * Serializing this object also serializes both referenced objects, so their classes must be
	 * Serializable whenever the fields are non-null.
	 */
	@AutoJavadoc(desc = "", name = "医生信息")
	private CmasCacheHospitalDoctor doctor;

	@AutoJavadoc(desc = "", name = "评价信息")
	private CmasDoctorEstimate estimate;

	public CmasDoctorEstimate getEstimate() {
		return estimate;
	}

	public void setEstimate(CmasDoctorEstimate estimate) {
		this.estimate = estimate;
	}

	public CmasCacheHospitalDoctor getDoctor() {
		return doctor;
	}

	public void setDoctor(CmasCacheHospitalDoctor doctor) {
		this.doctor = doctor;
	}

}
