package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;
import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasGetArticleContentResult implements Serializable {
	private static final long serialVersionUID = -6461788514269343172L;
	@AutoJavadoc(name = "文章内容", desc = "")
	private String articleContent;

	public String getArticleContent() {
		return this.articleContent;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}
}
