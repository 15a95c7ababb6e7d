package mobi.zendetro.medical.convenience.cmas.api.result;

public class CmasRegisterAccountResult extends CmasLoginResult {
	private static final long serialVersionUID = -2458202717585301060L;
}
