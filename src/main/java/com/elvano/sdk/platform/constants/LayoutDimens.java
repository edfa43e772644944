/*
 * Holds fixed layout sizes as plain numbers. No unit is recorded here, so each value means
 * whatever the code reading it takes it to mean.
 */
package com.elvano.sdk.platform.constants;

public class LayoutDimens {
	public static final int itemWidthLarge = 138;
	public static final int textSizeSmall = 14;
	public static final int panelWidth = 284;
	public static final int panelHeightSmall = 191;
	public static final int buttonWidth = 106;
	public static final int paddingSmall = 14;
	public static final int paddingTiny = 10;
	public static final int marginTiny = 8;
	public static final int textSizeMedium = 22;
	public static final int buttonHeight = 95;
	public static final int imageHeight = 165;
	public static final int marginMicro = 7;
	/**
	 * The only float in the class; every other entry is an int.
	 */
	public static final float borderWidth = 3.0F;
	public static final int rowHeight = 40;
	/**
	 * Same value as panelWidth. Likewise contentWidth and listWidth are both 330, and
	 * buttonHeightSmall and barHeight are both 35.
	 */
	public static final int dialogWidth = 284;
	public static final int paddingMedium = 14;
	public static final int iconSize = 24;
	/**
	 * Equal to iconSize. marginMicro and marginHair are both 7, and rowHeight, headerHeight and
	 * footerHeight are all 40.
	 */
	public static final int iconSizeLarge = 24;
	public static final int contentWidth = 330;
	public static final int contentWidthNarrow = 310;
	public static final int buttonHeightSmall = 35;
	public static final int barHeight = 35;
	public static final int marginSmall = 10;
	public static final int marginHair  = 7;
	public static final int spacing = 30;
	public static final int lineHeight  = 29;
	public static final int headerHeight = 40;
	public static final int footerHeight = 40;
	public static final int listWidth = 330;
	public static final int listWidthNarrow = 315;
	public static final int iconMargin = 30;
	public static final int toolbarHeight = 30;
	public static final int radius = 15;
	public static final int logoSize = 96;
	public static final int logoHeight = 126;
	public static final int avatarSize = 70;
	public static final int titleHeight = 84;
	/**
	 * textSizeSmall, paddingSmall, paddingMedium and this entry all hold 14. Each is a separate
	 * name, so any one can change without the others.
	 */
	public static final int textSizeTiny = 14;
	
}
