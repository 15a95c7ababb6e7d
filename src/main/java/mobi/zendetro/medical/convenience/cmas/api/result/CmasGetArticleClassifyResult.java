package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

/**
 * 文章分类结果<br>
 * Result of getArticleClassifyByModule. The app reads nothing from it, so no fields are declared.
 */
public class CmasGetArticleClassifyResult implements Serializable {
	private static final long serialVersionUID = -2216417611422311123L;
}
