/*
 * Reports the current user's collection state for an article as a single CmasArticleCollectionType
 * value, which stays null until set.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCollectionType;

public class CmasArticleCollectionResult implements Serializable {

    private static final long serialVersionUID = -1741495522163897341L;

    /**
     * The possible values are defined by the CmasArticleCollectionType enum; this class stores
     * whichever one is set without interpreting it.
     */
    @AutoJavadoc(desc = "", name = "自己收藏")
    private CmasArticleCollectionType articleCollectionType;

    public CmasArticleCollectionType getArticleCollectionType() {
        return articleCollectionType;
    }

    public void setArticleCollectionType(CmasArticleCollectionType articleCollectionType) {
        this.articleCollectionType = articleCollectionType;
    }
}
