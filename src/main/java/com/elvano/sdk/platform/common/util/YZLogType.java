/*
 * Lists the role-event kinds that AnalyticsUtil.submit maps to event names.
 */
package com.elvano.sdk.platform.common.util;

public enum YZLogType {
	/**
	 * In submit, ENTER_GAME gives "enterGame" and CREATE_ROLE gives "createRole".
	 */
	ENTER_GAME, CREATE_ROLE
}
