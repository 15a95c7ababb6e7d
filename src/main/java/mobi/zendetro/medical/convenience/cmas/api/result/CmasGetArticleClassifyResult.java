package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

public class CmasGetArticleClassifyResult implements Serializable {
	private static final long serialVersionUID = -2216417611422311123L;
}
