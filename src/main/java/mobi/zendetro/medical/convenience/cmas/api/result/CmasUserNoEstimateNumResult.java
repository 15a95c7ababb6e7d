/*
 * Wraps the count of estimates still to be given as one int.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 待评价数量<br>
 */
public class CmasUserNoEstimateNumResult implements Serializable {
	private static final long serialVersionUID = 5508592260931963361L;
	/**
	 * Primitive, so a result built without a count reads as 0.
	 */
	@AutoJavadoc(name = "待评价数量", desc = "")
	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
