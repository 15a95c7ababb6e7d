package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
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

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文章服务<br>
 */
@AutoJavadoc(name = "文章服务", desc = "")
@TerminalAccess
@RequestMapping(value = "/rest/ArticleService/")
public interface CmasArticleService {

	/**
	 * 根据模块编码获取文章分类<br>
	 *
	 * @param moduleCode
	 * @return 文章分类
	 */
	@AutoJavadoc(name = "根据模块编码获取文章分类", desc = "")
    @ResponseBody
	@RequestMapping(value = "classifies/module/{moduleCode}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleClassifyResult> getArticleClassifyByModule(@AutoJavadoc(name = "模块名称", desc = "") @PathVariable("moduleCode") String moduleCode) throws Exception;

	/**
	 * 获取文章内容<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @param widgetWidth
	 *            界面盒子宽度
	 * @param widgetHeight
	 *            界面盒子高度
	 * @return 文章内容
	 */
	@AutoJavadoc(name = "获取文章内容", desc = "")
    @ResponseBody
	@AutoJavadocException(@AutoJavadoc(name = "", desc = "文章未找到", len = 9002001))
	@RequestMapping(value = "article/{articleId}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleContentResult> getArticleContent(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId, @AutoJavadoc(name = "控件宽度", desc = "") @RequestParam(value = "widgetWidth", required = false) String widgetWidth, @AutoJavadoc(name = "控件宽度", desc = "") @RequestParam(value = "widgetHeight", required = false) String widgetHeight) throws Exception;

	/**
	 * 根据文章分类获取文章内容<br>
	 *
	 * @param articleCategory
	 *            文章分类
	 * @return 文章内容
	 */
	@AutoJavadoc(name = "根据文章分类获取文章内容", desc = "")
    @ResponseBody
	@AutoJavadocException(@AutoJavadoc(name = "", desc = "文章未找到", len = 9003001))
	@RequestMapping(value = "content/{articleCategory}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByCategory(@AutoJavadoc(name = "文章分类", desc = "") @PathVariable("articleCategory") CmasArticleCategory articleCategory) throws Exception;

	/**
	 * 根据文章类型获取文章内容<br>
	 *
	 * @param articleCategory
	 *            文章分类
	 * @param articleType
	 *            文章类型
	 * @return 文章内容
	 */
	@AutoJavadoc(name = "根据文章类型获取文章内容", version = "1.1", desc = "")
    @ResponseBody
	@AutoJavadocException(@AutoJavadoc(name = "", desc = "文章未找到", len = 9005001))
	@RequestMapping(value = "content/{articleCategory}/{articleType}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByType(@AutoJavadoc(name = "文章分类", desc = "") @PathVariable("articleCategory") CmasArticleCategory articleCategory, @AutoJavadoc(name = "文章类型", desc = "") @PathVariable("articleType") CmasArticleType articleType) throws Exception;

	/**
	 * 获取文章列表<br>
	 *
	 * @param articleCategory
	 *            文章分类
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 文章列表
	 */
	@AutoJavadoc(name = "获取文章列表", desc = "")
    @ResponseBody
	@RequestMapping(value = "articles/{articleCategory}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleListResult> getArticleList(@AutoJavadoc(name = "文章分类", desc = "") @PathVariable("articleCategory") CmasArticleCategory articleCategory, @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

	/**
	 * 获取文章列表<br>
	 *
	 * @param articleClassifyId
	 *            文章分类ID
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 文章列表
	 */
	@AutoJavadoc(name = "获取文章列表", desc = "")
    @ResponseBody
	@RequestMapping(value = "articles/classify/{articleClassifyId}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleListResult> getArticleListByClassify(@AutoJavadoc(name = "文章分类ID", desc = "") @PathVariable("articleClassifyId") String articleClassifyId, @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

	/**
	 * 获取文章列表<br>
	 *
	 * @param articleCategory
	 *            文章分类
	 * @param articleType
	 *            文章类型
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 文章列表
	 */
	@AutoJavadoc(name = "获取文章列表", desc = "")
    @ResponseBody
	@RequestMapping(value = "articles/classify/{articleCategory}/{articleType}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleListResult> getArticleListByType(@AutoJavadoc(name = "文章分类", desc = "") @PathVariable("articleCategory") CmasArticleCategory articleCategory, @AutoJavadoc(name = "文章类型", desc = "") @PathVariable("articleType") CmasArticleType articleType, @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

	/**
	 * 按已读/未读状态获取文章列表<br>
	 *
	 * @param articleCategory
	 *            文章分类
	 * @param readStatus
	 *            已读/未读状态(true: 已读; false: 未读)
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 文章列表
	 */
	@AutoJavadoc(name = "按读取状态获取文章列表", desc = "按已读/未读状态获取文章列表")
	@AuthenticationAccess
    @ResponseBody
	@RequestMapping(value = "articles/{articleCategory}/{readStatus}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleListResult> getArticleListWithReadStatus(@AutoJavadoc(name = "文章分类", desc = "") @PathVariable("articleCategory") CmasArticleCategory articleCategory, @AutoJavadoc(name = "已读/未读状态", desc = "true: 已读; false: 未读") @PathVariable("readStatus") boolean readStatus, @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

	/**
	 * 获取已经收藏的文章列表<br>
	 *
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 文章列表
	 */
	@AutoJavadoc(name = "获取已经收藏的文章列表", desc = "")
    @ResponseBody
	@RequestMapping(value = "articles/collection/", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasGetArticleListResult> getCollectionArticleListByType(@AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

	/**
	 * 获取健康咨询分类<br>
	 *
	 * @return 健康咨询分类信息
	 */
	@AutoJavadoc(name = "获取健康咨询分类", desc = "")
    @ResponseBody
	@RequestMapping(value = "knowledgeTypes", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasKnowledgeTypeResult> getKnowledgeTypeList() throws Exception;

	/**
	 * 设置健康咨询收藏或取消收藏<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @param collectionType
	 *            收藏或取消收藏
	 */
	@AutoJavadoc(name = "设置健康咨询收藏或取消收藏", desc = "")
    @ResponseBody
	@RequestMapping(value = "article/addCollection/{articleId}/{collectionType}", method = RequestMethod.POST, produces = "application/json")
	public CmasControlResult<CmasArticleCollectionResult> setArticleCollectionStatusByArticleId(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId, @AutoJavadoc(name = "收藏或取消收藏", desc = "0") @PathVariable("collectionType") CmasArticleCollectionType collectionType) throws Exception;

	/**
	 * 设置健康咨询点赞或取消赞<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @param praiseStatus
	 *            评论状态; true: 点赞; false: 取消赞
	 */
	@AutoJavadoc(name = "设置健康咨询点赞或取消赞", desc = "")
    @ResponseBody
	@RequestMapping(value = "article/addAppraise/{articleId}/{praiseStatus}", method = RequestMethod.POST, produces = "application/json")
	public CmasControlResult<CmasArticleAppraiseResult> setArticlePraiseStatusByArticleId(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId, @AutoJavadoc(name = "点赞或取消赞", desc = "0") @PathVariable("praiseStatus") boolean praiseStatus) throws Exception;

	/**
	 * 添加健康咨询评论<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @param starLevel
	 *            星级
	 * @param appraiseContent
	 *            评论内容
	 */
	@AutoJavadoc(name = "添加健康咨询评论", desc = "")
    @ResponseBody
	@RequestMapping(value = "article/appraise/{articleId}/{starLevel}", method = RequestMethod.POST, produces = "application/json")
	public CmasControlResult<?> addArticleAppraiseByArticleId(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId, @AutoJavadoc(name = "星级", desc = "0") @PathVariable("starLevel") int starLevel, @AutoJavadoc(name = "评论内容", desc = "") @RequestParam("appraiseContent") String appraiseContent) throws Exception;

	/**
	 * 获取健康咨询评论和👍<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @return 评论列表
	 */
	@AutoJavadoc(name = "获取健康咨询评论和👍", desc = "")
    @ResponseBody
	@RequestMapping(value = "article/appraise/{articleId}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasArticleAppraiseResult> getArticleAppraiseListByArticleId(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId) throws Exception;

	/**
	 * 获取健康咨询评论和👍(加上分页查询)<br>
	 *
	 * @param articleId
	 *            文章 ID
	 * @param startIndex
	 *            开始记录位置(只用于分页, 默认: 0)
	 * @param pageSize
	 *            单页内记录数(只用于分页, 默认: 20)
	 * @return 评论列表
	 */
	@AutoJavadoc(name = "获取健康咨询评论和👍加上分页查询", desc = "")
    @ResponseBody
	@RequestMapping(value = "article/appraisePage/{articleId}", method = RequestMethod.GET, produces = "application/json")
	public CmasControlResult<CmasArticleAppraiseResult> getArticleAppraiseListPageByArticleId(@AutoJavadoc(name = "文章ID", desc = "") @PathVariable("articleId") String articleId, @AutoJavadoc(name = "开始记录位置", desc = "分页用，默认值：0") @RequestParam(value = "startIndex", required = false) Integer startIndex, @AutoJavadoc(name = "单页内记录数", desc = "分页用，默认值：20") @RequestParam(value = "pageSize", required = false) Integer pageSize) throws Exception;

}
