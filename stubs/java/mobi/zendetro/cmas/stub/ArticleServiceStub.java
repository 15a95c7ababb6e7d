/*
 * Part of the stand-in server (see StubServer): the article service. Articles (notices, hospital
 * service, message centre, agreements, health information …) come from stub/articles.json;
 * read status, praise, favourites and comments are kept per user while the server runs; a
 * comment shows its writer's account name and avatar.
 */
package mobi.zendetro.cmas.stub;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RestController;

import mobi.zendetro.medical.convenience.cmas.api.CmasArticleService;
import mobi.zendetro.medical.convenience.cmas.api.CmasErrorCode;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleAppraise;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasKnowledgeBaseType;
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

@RestController
public class ArticleServiceStub implements CmasArticleService {

	static final int NOT_LOGGED_IN = 1001001;

	/** One article of the seed: its header fields, where it belongs and its HTML content. */
	static class Article {
		String articleId, hospitalCode, userId, classifyId, articleTitle, subTitle, authorName, titleImageUrl,
				createFullDateTime, content;
		CmasArticleCategory articleCategory;
		CmasArticleType articleType;
	}

	static class Seed {
		List<Article> articles;
		CmasKnowledgeBaseType[] knowledgeTypes;
		Map<String, String[]> imageUrls;
		/** article id → its seeded comments, oldest first */
		Map<String, List<Comment>> comments;
	}

	static class Comment {
		String userId;
		int starLevel;
		String content;
	}

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private AccountServiceStub accounts;

	private final Seed seed = StubData.read("articles.json", Seed.class);
	/** user id → ids of the articles the user has read */
	private final Map<String, Set<String>> read = new HashMap<String, Set<String>>();
	/** article id → ids of the users who praise it */
	private final Map<String, Set<String>> praises = new HashMap<String, Set<String>>();
	/** user id → ids of the articles the user keeps, in the order collected */
	private final Map<String, LinkedHashSet<String>> collections = new HashMap<String, LinkedHashSet<String>>();
	/** article id → its comments, oldest first */
	private final Map<String, List<Comment>> comments = seed.comments != null ? seed.comments
			: new HashMap<String, List<Comment>>();

	private Article find(String articleId) {
		for (Article a : seed.articles) {
			if (a.articleId.equals(articleId) && visible(a)) {
				return a;
			}
		}
		return null;
	}

	/** Hospital articles belong to the chosen hospital (or to all when unset); messages to their user (or all). */
	private boolean visible(Article a) {
		if (a.articleCategory.belongHospital && a.hospitalCode != null
				&& !a.hospitalCode.equals(StubState.hospitalOf(request))) {
			return false;
		}
		return a.userId == null || a.userId.equals(StubState.userOf(request));
	}

	private List<Article> select(CmasArticleCategory category, CmasArticleType type, String classifyId) {
		List<Article> list = new ArrayList<Article>();
		for (Article a : seed.articles) {
			if ((category == null || a.articleCategory == category) && (type == null || a.articleType == type)
					&& (classifyId == null || classifyId.equals(a.classifyId)) && visible(a)) {
				list.add(a);
			}
		}
		return list;
	}

	/** One page: startIndex defaults to 0, pageSize to 20, as the contract says. */
	private static <T> List<T> page(List<T> list, Integer startIndex, Integer pageSize) {
		int start = Math.min(Math.max(startIndex == null ? 0 : startIndex, 0), list.size());
		int size = Math.max(pageSize == null ? 20 : pageSize, 0);
		return list.subList(start, Math.min(start + size, list.size()));
	}

	private CmasArticleHeader header(Article a) {
		CmasArticleHeader h = new CmasArticleHeader();
		h.setArticleId(a.articleId);
		h.setArticleCategory(a.articleCategory);
		h.setArticleType(a.articleType);
		h.setArticleTitle(a.articleTitle);
		h.setSubTitle(a.subTitle);
		h.setAuthorName(a.authorName);
		h.setTitleImageUrl(a.titleImageUrl);
		h.setCreateFullDateTime(a.createFullDateTime);
		h.setModifyFullDateTime(a.createFullDateTime);
		h.setPraiseNum(commentsOf(a.articleId).size());
		String user = StubState.userOf(request);
		if (user != null) {
			h.setCollectionStatus(collectionsOf(user).contains(a.articleId) ? CmasArticleCollectionType.COLLECTION
					: CmasArticleCollectionType.CANCELCOLLECTION);
		}
		return h;
	}

	private CmasControlResult<CmasGetArticleListResult> list(List<Article> articles, CmasArticleCategory category,
			Integer startIndex, Integer pageSize) {
		List<CmasArticleHeader> headers = new ArrayList<CmasArticleHeader>();
		for (Article a : page(articles, startIndex, pageSize)) {
			headers.add(header(a));
		}
		CmasGetArticleListResult result = new CmasGetArticleListResult();
		result.setArticles(headers.toArray(new CmasArticleHeader[0]));
		if (category != null && seed.imageUrls != null && seed.imageUrls.containsKey(category.name())) {
			result.setImageUrls(StubState.urls(request, seed.imageUrls.get(category.name())));
		}
		return new CmasControlResult<CmasGetArticleListResult>(result);
	}

	private CmasControlResult<CmasGetArticleContentResult> content(Article a, int notFoundCode) {
		if (a == null) {
			return new CmasControlResult<CmasGetArticleContentResult>(notFoundCode, "文章未找到");
		}
		String user = StubState.userOf(request);
		if (user != null) {
			synchronized (read) {
				Set<String> ids = read.get(user);
				if (ids == null) {
					read.put(user, ids = new HashSet<String>());
				}
				ids.add(a.articleId);
			}
		}
		CmasGetArticleContentResult result = new CmasGetArticleContentResult();
		result.setArticleContent(a.content);
		return new CmasControlResult<CmasGetArticleContentResult>(result);
	}

	private synchronized LinkedHashSet<String> collectionsOf(String user) {
		LinkedHashSet<String> ids = collections.get(user);
		if (ids == null) {
			collections.put(user, ids = new LinkedHashSet<String>());
		}
		return ids;
	}

	private synchronized Set<String> praisesOf(String articleId) {
		Set<String> ids = praises.get(articleId);
		if (ids == null) {
			praises.put(articleId, ids = new HashSet<String>());
		}
		return ids;
	}

	private synchronized List<Comment> commentsOf(String articleId) {
		List<Comment> list = comments.get(articleId);
		if (list == null) {
			comments.put(articleId, list = new ArrayList<Comment>());
		}
		return list;
	}

	/** Comments newest first (all of them, or one page), with the praise count and the user's own marks. */
	private synchronized CmasArticleAppraiseResult appraises(String articleId, Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		List<Comment> all = new ArrayList<Comment>(commentsOf(articleId));
		Collections.reverse(all);
		List<CmasArticleAppraise> list = new ArrayList<CmasArticleAppraise>();
		for (Comment c : startIndex == null && pageSize == null ? all : page(all, startIndex, pageSize)) {
			CmasArticleAppraise appraise = new CmasArticleAppraise();
			appraise.setUserId(c.userId);
			appraise.setAppraiseContent(c.content);
			AccountServiceStub.Account writer = accounts.accounts.get(c.userId);
			if (writer != null) { // seeded comments by no account keep the app's 网友
				appraise.setUserName(writer.realName);
				appraise.setUserAvatarUrl(writer.avatarUrl);
			}
			list.add(appraise);
		}
		CmasArticleAppraiseResult result = new CmasArticleAppraiseResult();
		result.setAppraises(list.toArray(new CmasArticleAppraise[0]));
		result.setAppraisesNum(all.size());
		result.setPraises(praisesOf(articleId).size());
		result.setAlreadyPraises(user != null && praisesOf(articleId).contains(user));
		result.setAlreadyCollection(user != null && collectionsOf(user).contains(articleId));
		return result;
	}

	@Override
	public CmasControlResult<CmasGetArticleClassifyResult> getArticleClassifyByModule(String moduleCode) {
		return new CmasControlResult<CmasGetArticleClassifyResult>(new CmasGetArticleClassifyResult());
	}

	@Override
	public CmasControlResult<CmasGetArticleContentResult> getArticleContent(String articleId, String widgetWidth,
			String widgetHeight) {
		return content(find(articleId), CmasErrorCode.ARTICLE_NOT_FOUND);
	}

	@Override
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByCategory(CmasArticleCategory articleCategory) {
		List<Article> list = select(articleCategory, null, null);
		return content(list.isEmpty() ? null : list.get(0), 9003001);
	}

	@Override
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByType(CmasArticleCategory articleCategory,
			CmasArticleType articleType) {
		List<Article> list = select(articleCategory, articleType, null);
		return content(list.isEmpty() ? null : list.get(0), 9005001);
	}

	@Override
	public CmasControlResult<CmasGetArticleListResult> getArticleList(CmasArticleCategory articleCategory,
			Integer startIndex, Integer pageSize) {
		return list(select(articleCategory, null, null), articleCategory, startIndex, pageSize);
	}

	@Override
	public CmasControlResult<CmasGetArticleListResult> getArticleListByClassify(String articleClassifyId,
			Integer startIndex, Integer pageSize) {
		return list(select(null, null, articleClassifyId), null, startIndex, pageSize);
	}

	@Override
	public CmasControlResult<CmasGetArticleListResult> getArticleListByType(CmasArticleCategory articleCategory,
			CmasArticleType articleType, Integer startIndex, Integer pageSize) {
		return list(select(articleCategory, articleType, null), articleCategory, startIndex, pageSize);
	}

	@Override
	public CmasControlResult<CmasGetArticleListResult> getArticleListWithReadStatus(CmasArticleCategory articleCategory,
			boolean readStatus, Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return new CmasControlResult<CmasGetArticleListResult>(NOT_LOGGED_IN, "请先登录");
		}
		List<Article> list = new ArrayList<Article>();
		synchronized (read) {
			Set<String> ids = read.get(user);
			for (Article a : select(articleCategory, null, null)) {
				if ((ids != null && ids.contains(a.articleId)) == readStatus) {
					list.add(a);
				}
			}
		}
		return list(list, articleCategory, startIndex, pageSize);
	}

	@Override
	public CmasControlResult<CmasGetArticleListResult> getCollectionArticleListByType(Integer startIndex, Integer pageSize) {
		String user = StubState.userOf(request);
		if (user == null) {
			return new CmasControlResult<CmasGetArticleListResult>(NOT_LOGGED_IN, "请先登录");
		}
		List<Article> list = new ArrayList<Article>();
		for (String id : new ArrayList<String>(collectionsOf(user))) {
			Article a = find(id);
			if (a != null) {
				list.add(0, a);
			}
		}
		return list(list, null, startIndex, pageSize);
	}

	@Override
	public CmasControlResult<CmasKnowledgeTypeResult> getKnowledgeTypeList() {
		CmasKnowledgeTypeResult result = new CmasKnowledgeTypeResult();
		result.setTypes(seed.knowledgeTypes);
		return new CmasControlResult<CmasKnowledgeTypeResult>(result);
	}

	@Override
	public CmasControlResult<CmasArticleCollectionResult> setArticleCollectionStatusByArticleId(String articleId,
			CmasArticleCollectionType collectionType) {
		String user = StubState.userOf(request);
		if (user == null) {
			return new CmasControlResult<CmasArticleCollectionResult>(NOT_LOGGED_IN, "请先登录");
		}
		if (find(articleId) == null) {
			return new CmasControlResult<CmasArticleCollectionResult>(CmasErrorCode.ARTICLE_NOT_FOUND, "文章未找到");
		}
		synchronized (this) {
			if (collectionType == CmasArticleCollectionType.COLLECTION) {
				collectionsOf(user).add(articleId);
			} else {
				collectionsOf(user).remove(articleId);
			}
		}
		CmasArticleCollectionResult result = new CmasArticleCollectionResult();
		result.setArticleCollectionType(collectionType);
		return new CmasControlResult<CmasArticleCollectionResult>(result);
	}

	@Override
	public CmasControlResult<CmasArticleAppraiseResult> setArticlePraiseStatusByArticleId(String articleId,
			boolean praiseStatus) {
		String user = StubState.userOf(request);
		if (user == null) {
			return new CmasControlResult<CmasArticleAppraiseResult>(NOT_LOGGED_IN, "请先登录");
		}
		if (find(articleId) == null) {
			return new CmasControlResult<CmasArticleAppraiseResult>(CmasErrorCode.ARTICLE_NOT_FOUND, "文章未找到");
		}
		synchronized (this) {
			if (praiseStatus) {
				praisesOf(articleId).add(user);
			} else {
				praisesOf(articleId).remove(user);
			}
		}
		return new CmasControlResult<CmasArticleAppraiseResult>(appraises(articleId, null, null));
	}

	@Override
	public CmasControlResult<?> addArticleAppraiseByArticleId(String articleId, int starLevel, String appraiseContent) {
		String user = StubState.userOf(request);
		if (user == null) {
			return new CmasControlResult<Object>(NOT_LOGGED_IN, "请先登录");
		}
		if (find(articleId) == null) {
			return new CmasControlResult<Object>(CmasErrorCode.ARTICLE_NOT_FOUND, "文章未找到");
		}
		Comment comment = new Comment();
		comment.userId = user;
		comment.starLevel = starLevel;
		comment.content = appraiseContent;
		synchronized (this) {
			commentsOf(articleId).add(comment);
		}
		return new CmasControlResult<Object>(null);
	}

	@Override
	public CmasControlResult<CmasArticleAppraiseResult> getArticleAppraiseListByArticleId(String articleId) {
		if (find(articleId) == null) {
			return new CmasControlResult<CmasArticleAppraiseResult>(CmasErrorCode.ARTICLE_NOT_FOUND, "文章未找到");
		}
		return new CmasControlResult<CmasArticleAppraiseResult>(appraises(articleId, null, null));
	}

	@Override
	public CmasControlResult<CmasArticleAppraiseResult> getArticleAppraiseListPageByArticleId(String articleId,
			Integer startIndex, Integer pageSize) {
		if (find(articleId) == null) {
			return new CmasControlResult<CmasArticleAppraiseResult>(CmasErrorCode.ARTICLE_NOT_FOUND, "文章未找到");
		}
		return new CmasControlResult<CmasArticleAppraiseResult>(appraises(articleId, startIndex == null ? 0 : startIndex,
				pageSize));
	}
}
