/*
 * Two states of an article's favourite mark, collected or cancelled, with no fields or behaviour.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasArticleCollectionType {

    /**
     * 已经收藏
     */
    @AutoJavadoc(name = "已经收藏", desc = "")
    COLLECTION,
    /**
     * 取消收藏
     */
    @AutoJavadoc(name = "取消收藏", desc = "")
    CANCELCOLLECTION,

}
