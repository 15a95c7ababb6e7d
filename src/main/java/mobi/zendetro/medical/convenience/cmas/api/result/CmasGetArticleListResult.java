/*
 * Returns one article list: the article headers to display plus a separate array of image URLs.
 * The two arrays are independent, so nothing here pairs an image with an article, and either array
 * may be null.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;

public class CmasGetArticleListResult implements Serializable {

    private static final long serialVersionUID = -836959637222426160L;

    @AutoJavadoc(desc = "", name = "文章列表")
    private CmasArticleHeader[] articles;

    @AutoJavadoc(desc = "", name = "形象图片")
    private String[] imageUrls;

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public CmasArticleHeader[] getArticles() {
        return articles;
    }

    public void setArticles(CmasArticleHeader[] articles) {
        this.articles = articles;
    }
}
