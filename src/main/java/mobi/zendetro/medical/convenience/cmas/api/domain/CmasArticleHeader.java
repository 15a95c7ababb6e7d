/*
 * Serializable bean that carries an article's summary data: identifiers, display text, author
 * details, enum-typed classification and collection state, a count and two timestamps. It has no
 * logic beyond plain getters and setters, so every field stays null until it is set.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCollectionType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

public class CmasArticleHeader implements Serializable {
	/**
	 * A fixed serial version keeps previously serialized instances readable after compatible edits
	 * such as adding a field. Changing the value makes old streams fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7005535866196271511L;
	@AutoJavadoc(desc = "", name = "文章ID")
	private String articleId;
	@AutoJavadoc(desc = "", name = "标题图片地址")
	private String titleImageUrl;
	/**
	 * Java serialization writes enum fields by constant name. Renaming or removing a constant in
	 * CmasArticleCategory, CmasArticleType or CmasArticleCollectionType therefore breaks
	 * deserialization of stored headers that used it.
	 */
	@AutoJavadoc(desc = "", name = "文章分类")
	private CmasArticleCategory  articleCategory;
	@AutoJavadoc(desc = "", name = "文章类型")
	private CmasArticleType articleType;
	@AutoJavadoc(desc = "", name = "文章标题")
	private String articleTitle;
	@AutoJavadoc(desc = "", name = "文章副标题")
	private String subTitle;
	@AutoJavadoc(desc = "", name = "作者ID")
	private String authorId;
	@AutoJavadoc(desc = "", name = "作者名称")
	private String authorName;
	@AutoJavadoc(desc = "", name = "收藏状态")
	private CmasArticleCollectionType collectionStatus;
	/**
	 * Boxed Integer, so an unset count is null rather than 0, and callers doing arithmetic must
	 * check for null first.
	 */
	@AutoJavadoc(desc = "", name = "评论数量")
	private Integer praiseNum;
	/**
	 * Both timestamps are kept as plain strings. Nothing here parses or validates their format, so
	 * ordering or comparing them depends on the format the producer used.
	 */
	@AutoJavadoc(desc = "", name = "文章创建时间")
	private String createFullDateTime;
	@AutoJavadoc(desc = "", name = "文章修改时间")
	private String modifyFullDateTime;

	public Integer getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(Integer praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getTitleImageUrl() {
		return titleImageUrl;
	}

	public void setTitleImageUrl(String titleImageUrl) {
		this.titleImageUrl = titleImageUrl;
	}

	public String getCreateFullDateTime() {
		return createFullDateTime;
	}

	public void setCreateFullDateTime(String createFullDateTime) {
		this.createFullDateTime = createFullDateTime;
	}

	public String getModifyFullDateTime() {
		return modifyFullDateTime;
	}

	public void setModifyFullDateTime(String modifyFullDateTime) {
		this.modifyFullDateTime = modifyFullDateTime;
	}

	public String getArticleId() {
		return articleId;
	}

	public void setArticleId(String articleId) {
		this.articleId = articleId;
	}

	public CmasArticleCategory getArticleCategory() {
		return articleCategory;
	}

	public void setArticleCategory(CmasArticleCategory articleCategory) {
		this.articleCategory = articleCategory;
	}

	public CmasArticleType getArticleType() {
		return articleType;
	}

	public void setArticleType(CmasArticleType articleType) {
		this.articleType = articleType;
	}

	public String getArticleTitle() {
		return articleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		this.articleTitle = articleTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getAuthorId() {
		return authorId;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public CmasArticleCollectionType getCollectionStatus() {
		return collectionStatus;
	}

	public void setCollectionStatus(CmasArticleCollectionType collectionStatus) {
		this.collectionStatus = collectionStatus;
	}
}
