package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 拨打提示<br>
 * Text shown before a phone inquiry call is placed.
 */
public class CmasCallAlertResult implements Serializable {
	private static final long serialVersionUID = 2474441820421358591L;
	@AutoJavadoc(name = "拨打提示", desc = "")
	private String alert;

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
	}
}
