package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetBalanceResult implements Serializable {
	private static final long serialVersionUID = 5999573044827556017L;
	@AutoJavadoc(name = "余额", desc = "")
	private Long balance;

	public Long getBalance() {
		return this.balance;
	}

	public void setBalance(Long balance) {
		this.balance = balance;
	}
}
