/*
 * Bundles one article's feedback state as seen by the current user: whether that user has
 * collected or praised it, a set of comments, the total comment count and the praise count.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;

public class CmasArticleAppraiseResult implements Serializable {

    private static final long serialVersionUID = -1741495522163897341L;

    /**
     * Both flags are Boolean wrappers, so an unset value reads as null rather than false.
     */
    @AutoJavadoc(desc = "", name = "自己是否收藏")
    private Boolean alreadyCollection;

    @AutoJavadoc(desc = "", name = "自己是否赞")
    private Boolean alreadyPraises;

    /**
     * The array and appraisesNum are separate fields, so nothing here ties the array length to the
     * total count; the setter stores the caller's array reference without copying it.
     */
    @AutoJavadoc(desc = "", name = "文章评论")
    private CmasArticleAppraise[] appraises;

    @AutoJavadoc(desc = "", name = "文章评论总数")
    private Integer appraisesNum;

    @AutoJavadoc(desc = "", name = "文章赞")
    private Integer praises;

    public Boolean getAlreadyCollection() {
        return alreadyCollection;
    }

    public void setAlreadyCollection(Boolean alreadyCollection) {
        this.alreadyCollection = alreadyCollection;
    }

    public CmasArticleAppraise[] getAppraises() {
        return appraises;
    }

    public void setAppraises(CmasArticleAppraise[] appraises) {
        this.appraises = appraises;
    }

    public Integer getPraises() {
        return praises;
    }

    public void setPraises(Integer praises) {
        this.praises = praises;
    }

    public Boolean getAlreadyPraises() {
        return alreadyPraises;
    }

    public void setAlreadyPraises(Boolean alreadyPraises) {
        this.alreadyPraises = alreadyPraises;
    }

    public Integer getAppraisesNum() {
        return appraisesNum;
    }

    public void setAppraisesNum(Integer appraisesNum) {
        this.appraisesNum = appraisesNum;
    }
}
