/*
 * Names the kinds of module: hospital front-end machine, article list, single article, function
 * module and web function. It holds no fields or logic, and its constants are told apart only by
 * identity.
 */
package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasModuleType {

	/**
    * 医院前置机
    */
	@AutoJavadoc(name = "医院前置机", desc = "")
	FEP_HOSPITAL,

	/**
	 * 文章列表<br>
	 * 这里的文章列表指的是进入模块后，模块内又包含文章列表<br>
	 */
	@AutoJavadoc(name = "文章列表", desc = "")
	ARTICLE_LIST,

	/**
	 * 单独文章<br>
	 * 这里的单独文章指的是模块本身直接为文章，进入模块后就是文章详情<br>
	 */
	@AutoJavadoc(name = "单独文章", desc = "")
	SINGLE_ARTICLE,

	/**
	 * 功能模块
	 */
	@AutoJavadoc(name = "功能模块", desc = "")
	FUNCTION_MODULE,

	/**
	 * 网页功能
	 */
	@AutoJavadoc(name = "网页功能", desc = "")
	WEB_FUNCTION,

}
