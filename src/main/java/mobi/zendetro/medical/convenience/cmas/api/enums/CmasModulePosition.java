package mobi.zendetro.medical.convenience.cmas.api.enums;

public enum CmasModulePosition {
    main_menu,
    user_menu,
    shortcut_menu;

}

