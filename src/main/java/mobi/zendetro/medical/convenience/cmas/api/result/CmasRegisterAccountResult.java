package mobi.zendetro.medical.convenience.cmas.api.result;

/**
 * 注册结果<br>
 * Same fields as CmasLoginResult; session is set only when the registration also logged in.
 */
public class CmasRegisterAccountResult extends CmasLoginResult {
	private static final long serialVersionUID = -2458202717585301060L;
}
