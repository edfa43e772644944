/*
 * Defines a palette of named ARGB color ints for use wherever the SDK sets a color. Every entry is
 * a fixed literal, and nothing is derived at run time.
 */
package com.elvano.sdk.platform.constants;

/**
 * Android ARGB color ints: the top byte is alpha, with 0xFF fully opaque and 0x00 fully clear.
 * Several names hold the same value, such as the three 0xFFFF680F entries. They are separate so
 * that one can change alone.
 */
public final class Colors {
	/**
	 * Alpha 0x55 is 85/255, about a third opaque, over the same RGB as colorApricot.
	 */
	public static final int colorApricotTranslucent = 0x55FFA72B;
	/**
	 * Java accepts hex int literals above 0x7FFFFFFF as bit patterns, so 0xFFFF680F is stored as a
	 * negative int. Compare colors by value or by masked bytes, never by sign.
	 */
	public static final int colorOrange = 0xFFFF680F;
	/**
	 * Alpha 0xB3 is 179/255, about 70 percent opaque, over black.
	 */
	public static final int colorBlackTranslucent = 0xB3000000;
	public static final int colorNearWhite = 0xFFDEDCDC;
	public static final int colorCoolGray = 0xFFA7A6AB;
	/**
	 * The names do not follow lightness. colorGrayMid (0xEDEDED) is lighter than colorGrayDark
	 * (0xB5B3B4), and colorOffWhite (0xBCBCBC) is darker than colorNearWhite (0xDEDCDC).
	 */
	public static final int colorOffWhite = 0xFFBCBCBC;
	public static final int colorGrayDark = 0xFFB5B3B4;
	public static final int colorGrayMid = 0xFFEDEDED;
	public static final int colorSlate = 0xFF6F6E6E;
	public static final int colorGrayMedium = 0xFF747474;
	public static final int colorGrayLight = 0xFFEBEBEB;
	public static final int colorSilver = 0xFFD7D7D7;
	/**
	 * colorBlack has the same value as colorBlackAlt, colorGray the same as colorGrayAlt, and
	 * colorDarkSlate the same as colorSlateAlt.
	 */
	public static final int colorBlack = 0xFF000000;
	public static final int colorGray = 0xFF888888;
	public static final int colorDimGray = 0xFF707070;
	public static final int colorGrayPale = 0xFFCECECE;
	public static final int colorOrangeDark = 0xFFFF680F;
	/**
	 * 0xFFED610F is also held by colorBurntOrangeAlt and colorBurntOrangeMain.
	 */
	public static final int colorBurntOrange = 0xFFED610F;
	public static final int colorDarkSlate = 0xFF333333;
	public static final int colorSteel = 0xFFA9A9A9;
	public static final int colorBurntOrangeAlt = 0xFFED610F;
	public static final int colorBlackAlt = 0xFF000000;
	public static final int colorDarkGray = 0xFF444444;
	public static final int colorGrayAlt = 0xFF888888;
	public static final int colorGrayLighter = 0xFFCCCCCC;
	/**
	 * colorWhiteOpaque and colorWhiteStrong hold the same opaque white.
	 */
	public static final int colorWhite = 0xFFFFFFFF;
	/**
	 * colorYellowOrangeAlt repeats this value, and colorCrimsonAlt likewise repeats colorCrimson.
	 */
	public static final int colorYellowOrange = 0xFFF5A623;
	public static final int colorYellowOrangeAlt = 0xFFF5A623;
	/**
	 * 0xFF4A4A4A is repeated in colorCharcoalAlt and colorCharcoalAlt2. 0xFF9B9B9B is held by
	 * colorMutedGray, colorMutedGrayAlt and colorGrayMidTone.
	 */
	public static final int colorCharcoal = 0xFF4A4A4A;
	public static final int colorGrayDeep = 0xFF666666;
	public static final int colorIvory = 0xFFF4F6F8;
	public static final int colorRedSoft = 0xFFE53A40;
	public static final int colorRed = 0xFFFF0000;
	public static final int colorGreen = 0xFF00FF00;
	public static final int colorBlue = 0xFF0000FF;
	public static final int colorYellow = 0xFFFFFF00;
	public static final int colorCyan = 0xFF00FFFF;
	public static final int colorMagenta = 0xFFFF00FF;
	public static final int colorTransparent = 0x00000000;
	/**
	 * Alpha 0x60 is 96/255, about 38 percent. The next entry's 0xB0 is 176/255, about 69 percent,
	 * just under colorBlackTranslucent's 0xB3.
	 */
	public static final int colorTranslucentDark = 0x60000000;
	public static final int colorTranslucentDarker = 0xB0000000;
	/**
	 * Alpha 0xC0 is 192/255, about 75 percent opaque, over pure yellow.
	 */
	public static final int colorYellowTranslucent = 0xC0FFFF00;
	public static final int colorDeepOrange = 0xFFEC6C1B;
	public static final int colorCrimson = 0xFFE81E56;
	public static final int colorLightOrange = 0xFFFE8428;
	public static final int colorAmber = 0xFFFCA612;
	public static final int colorCrimsonAlt = 0xFFE81E56;
	public static final int colorAsh = 0xFF979797;
	public static final int colorMutedGray = 0xFF9B9B9B;
	public static final int colorCharcoalAlt = 0xFF4A4A4A;
	public static final int colorSlateAlt = 0xFF333333;
	public static final int colorScarlet = 0xFFE71D36;
	public static final int colorMintGreen = 0xFF79BD9A;
	public static final int colorMutedGrayAlt = 0xFF9B9B9B;
	public static final int colorTangerine = 0xFFF57823;
	public static final int colorCharcoalAlt2 = 0xFF4A4A4A;
	public static final int colorPaleGold = 0xFFF9A11B;
	public static final int colorPaleGray = 0xFFF5F5F5;
	public static final int colorBurntOrangeMain = 0xFFED610F;
	public static final int colorVermilion = 0xFFE0433A;
	public static final int colorWhiteOpaque = 0xFFFFFFFF;
	public static final int colorOrangeSoft = 0xFFFF6815;
	public static final int colorWarmGray = 0xFF595656;
	public static final int colorGrayLightTone = 0xFFCDCCCE;
	public static final int colorGrayMidTone = 0xFF9B9B9B;
	public static final int colorBrightRed = 0xFFF53D3D;
	public static final int colorMarigold = 0xFFFFAE12;
	public static final int colorEmerald = 0xFF24C58E;
	public static final int colorMidnight = 0xFF1B1B1B;
	public static final int colorWhiteStrong = 0xFFFFFFFF;
	public static final int colorLightGray = 0xFFD3D3D3;
	public static final int colorSalmon = 0xFFFF7D12;
	public static final int colorOrangeRed = 0xFFFF680F;
	public static final int colorGoldenYellow = 0xFFFFBC31;
	public static final int colorApricot = 0xFFFFA72B;
	public static final int colorPumpkin = 0xFFF66815;
	public static final int colorMidGray = 0xFF808080;
	public static final int colorSlateGray = 0xFF565656;
	public static final int colorLightPeach = 0xFFFFD395;
	public static final int colorGraphite = 0xFF414141;
	/**
	 * Alpha 0xA0 is 160/255, about 63 percent, between colorTranslucentDark and
	 * colorTranslucentDarker.
	 */
	public static final int colorTransparentDark = 0xA0000000;
	public static final int colorSkyBlue = 0xFF09A5FF;
	/**
	 * Same value as colorApricot, and the same RGB that colorApricotTranslucent uses at lower
	 * alpha.
	 */
	public static final int colorApricotAlt = 0xFFFFA72B;
	
}
