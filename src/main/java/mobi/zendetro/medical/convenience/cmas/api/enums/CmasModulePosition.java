package mobi.zendetro.medical.convenience.cmas.api.enums;

import mobi.zendetro.javadoc.AutoJavadoc;

public enum CmasModulePosition {
	@AutoJavadoc(name = "首页主菜单", desc = "")
	main_menu,
	@AutoJavadoc(name = "个人中心菜单", desc = "")
	user_menu,
	@AutoJavadoc(name = "快捷菜单", desc = "")
	shortcut_menu;
}
