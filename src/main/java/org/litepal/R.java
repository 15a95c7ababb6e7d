package org.litepal;

public final class R {

    public static final class anim {
    }

    public static final class attr {
        public static final int actionBarDivider = 2130772016;
        public static final int actionBarItemBackground = 2130772017;
        public static final int actionBarSize = 2130772015;
        public static final int actionBarSplitStyle = 2130772013;
        public static final int actionBarStyle = 2130772012;
        public static final int actionBarTabBarStyle = 2130772009;
        public static final int actionBarTabStyle = 2130772008;
        public static final int actionBarTabTextStyle = 2130772010;
        public static final int actionBarWidgetTheme = 2130772014;
        public static final int actionButtonStyle = 2130772060;
        public static final int actionDropDownStyle = 2130772059;
        public static final int actionMenuTextAppearance = 2130772018;
        public static final int actionMenuTextColor = 2130772019;
        public static final int actionModeBackground = 2130772022;
        public static final int actionModeCloseButtonStyle = 2130772021;
        public static final int actionModeCloseDrawable = 2130772024;
        public static final int actionModePopupWindowStyle = 2130772026;
        public static final int actionModeShareDrawable = 2130772025;
        public static final int actionModeSplitBackground = 2130772023;
        public static final int actionModeStyle = 2130772020;
        public static final int actionOverflowButtonStyle = 2130772011;
        public static final int activityChooserViewStyle = 2130772072;
        public static final int background = 2130771968;
        public static final int backgroundSplit = 2130771969;
        public static final int backgroundStacked = 2130771989;
        public static final int customNavigationLayout = 2130771990;
        public static final int displayOptions = 2130771984;
        public static final int divider = 2130771970;
        public static final int dividerVertical = 2130772058;
        public static final int dropDownListViewStyle = 2130772062;
        public static final int dropdownListPreferredItemHeight = 2130772064;
        public static final int expandActivityOverflowButtonDrawable = 2130771997;
        public static final int height = 2130771971;
        public static final int homeAsUpIndicator = 2130772061;
        public static final int homeLayout = 2130771991;
        public static final int icon = 2130771987;
        public static final int iconifiedByDefault = 2130772006;
        public static final int indeterminateProgressStyle = 2130771993;
        public static final int initialActivityCount = 2130771996;
        public static final int itemPadding = 2130771995;
        public static final int listPopupWindowStyle = 2130772071;
        public static final int listPreferredItemHeightSmall = 2130772052;
        public static final int listPreferredItemPaddingLeft = 2130772053;
        public static final int listPreferredItemPaddingRight = 2130772054;
        public static final int logo = 2130771988;
        public static final int navigationMode = 2130771983;
        public static final int popupMenuStyle = 2130772063;
        public static final int preserveIconSpacing = 2130772005;
        public static final int progressBarPadding = 2130771994;
        public static final int progressBarStyle = 2130771992;
        public static final int queryHint = 2130772007;
        public static final int selectableItemBackground = 2130772028;
        public static final int spinnerDropDownItemStyle = 2130772037;
        public static final int subtitle = 2130771986;
        public static final int subtitleTextStyle = 2130771972;
        public static final int textAppearanceLargePopupMenu = 2130772030;
        public static final int textAppearanceListItemSmall = 2130772055;
        public static final int textAppearanceSearchResultSubtitle = 2130772051;
        public static final int textAppearanceSearchResultTitle = 2130772050;
        public static final int textAppearanceSmallPopupMenu = 2130772031;
        public static final int textColorSearchUrl = 2130772048;
        public static final int title = 2130771985;
        public static final int titleTextStyle = 2130771973;
        public static final int windowActionBar = 2130772067;
        public static final int windowActionBarOverlay = 2130772068;
        public static final int windowActionModeOverlay = 2130772069;
    }

    public static final class bool {
    }

    public static final class color {
    }

    public static final class dimen {
    }

    public static final class drawable {
    }

    public static final class id {
        public static final int disableHome = 2131623955;
        public static final int edit_query = 2131623989;
        public static final int homeAsUp = 2131623956;
        public static final int listMode = 2131623952;
        public static final int none = 2131623966;
        public static final int normal = 2131623953;
        public static final int showCustom = 2131623957;
        public static final int showHome = 2131623958;
        public static final int showTitle = 2131623959;
        public static final int tabMode = 2131623954;
        public static final int useLogo = 2131623960;
        public static final int wrap_content = 2131623961;
        public static final int title = 2131624223;
        public static final int dialog = 2131624238;
    }

    public static final class integer {
    }

    public static final class layout {
    }

    public static final class string {
        public static final int app_name = 2131165184;
    }

    public static final class style {
    }

    public static final class styleable {
    }
}
