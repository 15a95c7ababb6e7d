/*
 * Pairs a city id with its name, both strings set through setters and null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 城市<br>
 * One city of a CmasProvince, used by the doctor-list filter.
 */
public class CmasCity implements Serializable {
	private static final long serialVersionUID = 2888511128058161576L;
	/**
	 * cid is a String, so compare ids with equals rather than ==.
	 */
	@AutoJavadoc(name = "市id", desc = "")
	private String cid;
	@AutoJavadoc(name = "市名字", desc = "")
	private String cityName;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
