package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * 模块位置<br>
 * Which menu a hospital module goes in. The lower-case names travel on the wire as they are.
 */
public enum CmasModulePosition {

	/**
	 * 首页主菜单
	 */
	@AutoJavadoc(name = "首页主菜单", desc = "")
	main_menu,

	/**
	 * 个人中心菜单
	 */
	@AutoJavadoc(name = "个人中心菜单", desc = "")
	user_menu,

	/**
	 * 快捷菜单
	 */
	@AutoJavadoc(name = "快捷菜单", desc = "")
	shortcut_menu,

}
