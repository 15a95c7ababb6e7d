package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

public class CmasUserAccount implements Serializable {
	private static final long serialVersionUID = 7606164827815108538L;
}
