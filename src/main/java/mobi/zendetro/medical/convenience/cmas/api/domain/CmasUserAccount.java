package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

/**
 * 用户帐户<br>
 * Returned by CmasAccountService.getAccount. The app reads nothing from it, so no fields are declared.
 */
public class CmasUserAccount implements Serializable {
	private static final long serialVersionUID = 7606164827815108538L;
}
