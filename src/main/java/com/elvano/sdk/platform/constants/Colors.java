package com.elvano.sdk.platform.constants;

/**
 * Android ARGB color ints: the top byte is alpha, with 0xFF fully opaque and 0x00 fully clear.
 * Several names hold the same value, such as the three 0xFFFF680F entries. They are separate so
 * that one can change alone. Go by the hex value, not the name.
 */
public final class Colors {
	/**
	 * Alpha 0x55 is 85/255, about a third opaque, over the same RGB as colorRoseLight.
	 */
	public static final int colorDeepBlue = 0x55FFA72B;
	public static final int colorOrange = 0xFFFF680F;
	/**
	 * Alpha 0xB3 is 179/255, about 70% opaque black.
	 */
	public static final int colorTeal = 0xB3000000;
	public static final int colorNearWhite = 0xFFDEDCDC;
	public static final int colorPink = 0xFFA7A6AB;
	public static final int colorOffWhite = 0xFFBCBCBC;
	public static final int colorGrayDark = 0xFFB5B3B4;
	public static final int colorGrayMid = 0xFFEDEDED;
	public static final int colorSlate = 0xFF6F6E6E;
	public static final int colorPurpleGray = 0xFF747474;
	public static final int colorGrayLight = 0xFFEBEBEB;
	public static final int colorSilver = 0xFFD7D7D7;
	public static final int colorBlack = 0xFF000000;
	public static final int colorGray = 0xFF888888;
	public static final int colorDimGray = 0xFF707070;
	public static final int colorCream = 0xFFCECECE;
	public static final int colorOrangeDark = 0xFFFF680F;
	public static final int colorBeigeLight = 0xFFED610F;
	public static final int colorDarkSlate = 0xFF333333;
	public static final int colorSteel = 0xFFA9A9A9;
	public static final int colorBeigeAlt = 0xFFED610F;
	public static final int colorBlackAlt = 0xFF000000;
	public static final int colorDarkGray = 0xFF444444;
	public static final int colorGrayAlt = 0xFF888888;
	public static final int colorGrayLighter = 0xFFCCCCCC;
	public static final int colorWhite = 0xFFFFFFFF;
	public static final int colorYellowOrange = 0xFFF5A623;
	public static final int colorYellowOrangeAlt = 0xFFF5A623;
	public static final int colorNavy = 0xFF4A4A4A;
	public static final int colorDarkNavy = 0xFF666666;
	public static final int colorIvory = 0xFFF4F6F8;
	public static final int colorPeach = 0xFFE53A40;
	public static final int colorRed = 0xFFFF0000;
	public static final int colorGreen = 0xFF00FF00;
	public static final int colorBlue = 0xFF0000FF;
	public static final int colorYellow = 0xFFFFFF00;
	public static final int colorCyan = 0xFF00FFFF;
	public static final int colorMagenta = 0xFFFF00FF;
	/**
	 * All four bytes are zero, so nothing is drawn through it.
	 */
	public static final int colorTransparent = 0x00000000;
	/**
	 * The translucent black entries differ only in alpha: 0x60 is 96/255, about 38%, and 0xB0 is
	 * 176/255, about 69%.
	 */
	public static final int colorTranslucentDark = 0x60000000;
	public static final int colorTranslucentDarker = 0xB0000000;
	/**
	 * Alpha 0xC0 is 192/255, 75%, over pure yellow rather than black.
	 */
	public static final int colorTranslucentDarkest = 0xC0FFFF00;
	public static final int colorPaleRed = 0xFFEC6C1B;
	public static final int colorLightBlueGray = 0xFFE81E56;
	public static final int colorLightOrange = 0xFFFE8428;
	public static final int colorLightGreenGray = 0xFFFCA612;
	public static final int colorLightBlueGrayAlt = 0xFFE81E56;
	public static final int colorMutedBlue = 0xFF979797;
	public static final int colorMutedGray = 0xFF9B9B9B;
	public static final int colorNavyAlt = 0xFF4A4A4A;
	public static final int colorSlateAlt = 0xFF333333;
	public static final int colorOrangeLight = 0xFFE71D36;
	public static final int colorBlueGray = 0xFF79BD9A;
	public static final int colorMutedGrayAlt = 0xFF9B9B9B;
	public static final int colorPaleYellow = 0xFFF57823;
	public static final int colorNavyDark = 0xFF4A4A4A;
	public static final int colorPaleGold = 0xFFF9A11B;
	public static final int colorPaleGray = 0xFFF5F5F5;
	public static final int colorBeigeMain = 0xFFED610F;
	public static final int colorTealDark = 0xFFE0433A;
	public static final int colorWhiteOpaque = 0xFFFFFFFF;
	public static final int colorOrangeSoft = 0xFFFF6815;
	public static final int colorGrayPurple = 0xFF595656;
	public static final int colorGrayLightTone = 0xFFCDCCCE;
	public static final int colorGrayMidTone = 0xFF9B9B9B;
	public static final int colorPaleWhite = 0xFFF53D3D;
	public static final int colorCoral = 0xFFFFAE12;
	public static final int colorSlateDark = 0xFF24C58E;
	public static final int colorMidnight = 0xFF1B1B1B;
	public static final int colorWhiteStrong = 0xFFFFFFFF;
	public static final int colorGrayBlue = 0xFFD3D3D3;
	public static final int colorSalmon = 0xFFFF7D12;
	public static final int colorOrangeRed = 0xFFFF680F;
	public static final int colorPinkLight = 0xFFFFBC31;
	public static final int colorRoseLight = 0xFFFFA72B;
	public static final int colorSand = 0xFFF66815;
	public static final int colorGrayOlive = 0xFF808080;
	public static final int colorSlateGray = 0xFF565656;
	public static final int colorPinkPale = 0xFFFFD395;
	public static final int colorTurquoise = 0xFF414141;
	/**
	 * Alpha 0xA0 is 160/255, about 63% opaque black.
	 */
	public static final int colorTransparentDark = 0xA0000000;
	public static final int colorNightBlue = 0xFF09A5FF;
	public static final int colorRoseLightAlt = 0xFFFFA72B;
	
}
