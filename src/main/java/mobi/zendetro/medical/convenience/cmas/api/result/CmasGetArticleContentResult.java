package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 文章内容<br>
 * articleContent is HTML. getModuleIntroduce answers in the same form, so one handler serves both.
 */
public class CmasGetArticleContentResult implements Serializable {
	private static final long serialVersionUID = -6461788514269343172L;
	@AutoJavadoc(name = "文章内容", desc = "")
	private String articleContent;

	public String getArticleContent() {
		return articleContent;
	}

	public void setArticleContent(String articleContent) {
		this.articleContent = articleContent;
	}
}
