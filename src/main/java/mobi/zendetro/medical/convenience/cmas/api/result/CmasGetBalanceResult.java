package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 余额<br>
 * balance is in 1/10000 yuan and boxed: null when the server sends none.
 */
public class CmasGetBalanceResult implements Serializable {
	private static final long serialVersionUID = 5999573044827556017L;
	@AutoJavadoc(name = "余额", desc = "")
	private Long balance;

	public Long getBalance() {
		return balance;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}
}
