/*
 * Article calls tied to CmasArticleService: content lookups, paged lists, appraisals, and praise
 * and collection status, each returning void with its result typed through the leading CmaResult
 * argument. The list variants differ only in their filter (category, category plus type, read
 * status, classify id or collection). All of them end in the same startIndex and pageSize pair and
 * share CmasGetArticleListResult.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasArticleService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCollectionType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleAppraiseResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasArticleCollectionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleClassifyResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasKnowledgeTypeResult;

@TargetCmasApi(CmasArticleService.class)
public interface CmaArticleService {
    /**
     * score is a primitive int, so unlike the paging arguments it cannot be null, and this
     * interface sets no range on it.
     */
    void addArticleAppraiseByArticleId(CmaResult<CmasControlResult<?>> cmaResult, String articleId, int score, String content);

    /**
     * widgetWidth and widgetHeight are passed as Strings rather than numbers, so the caller
     * decides how the size is formatted.
     */
    void getArticleContent(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult, String articleId, String widgetWidth, String widgetHeight);

    void getArticleContentByCategory(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult, CmasArticleCategory category);

    void getArticleContentByType(CmaResult<CmasControlResult<CmasGetArticleContentResult>> cmaResult, CmasArticleCategory category, CmasArticleType articleType);

    /**
     * startIndex and pageSize are boxed Integers here and in the other paged calls, so null can be
     * passed.
     */
    void getArticleList(CmaResult<CmasControlResult<CmasGetArticleListResult>> cmaResult, CmasArticleCategory category, Integer startIndex, Integer pageSize);

    void getArticleListByType(CmaResult<CmasControlResult<CmasGetArticleListResult>> cmaResult, CmasArticleCategory category, CmasArticleType articleType, Integer startIndex, Integer pageSize);

    /**
     * read is a primitive boolean and cannot be null, unlike the boxed paging pair that follows
     * it.
     */
    void getArticleListWithReadStatus(CmaResult<CmasControlResult<CmasGetArticleListResult>> cmaResult, CmasArticleCategory category, boolean read, Integer startIndex, Integer pageSize);

    void getArticleListByClassify(CmaResult<CmasControlResult<CmasGetArticleListResult>> cmaResult, String classifyId, Integer startIndex, Integer pageSize);

    void getArticleAppraiseListByArticleId(CmaResult<CmasControlResult<CmasArticleAppraiseResult>> cmaResult, String articleId);

    void getKnowledgeTypeList(CmaResult<CmasControlResult<CmasKnowledgeTypeResult>> cmaResult);

    void getArticleClassifyByModule(CmaResult<CmasControlResult<CmasGetArticleClassifyResult>> cmaResult, String module);

    void setArticleCollectionStatusByArticleId(CmaResult<CmasControlResult<CmasArticleCollectionResult>> cmaResult, String articleId, CmasArticleCollectionType collectionType);

    /**
     * Names the appraise result type rather than a wildcard, giving it the same payload as the
     * appraise list calls.
     */
    void setArticlePraiseStatusByArticleId(CmaResult<CmasControlResult<CmasArticleAppraiseResult>> cmaResult, String articleId, boolean praised);

    /**
     * Paged counterpart of getArticleAppraiseListByArticleId, with the same payload type.
     */
    void getArticleAppraiseListPageByArticleId(CmaResult<CmasControlResult<CmasArticleAppraiseResult>> cmaResult, String articleId, Integer startIndex, Integer pageSize);

    void getCollectionArticleListByType(CmaResult<CmasControlResult<CmasGetArticleListResult>> cmaResult, Integer startIndex, Integer pageSize);
}
