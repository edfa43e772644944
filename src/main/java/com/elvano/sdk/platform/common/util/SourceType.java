/*
 * Lists the sources that EventLogUtil can tag its logs with.
 */
package com.elvano.sdk.platform.common.util;

/**
 * 事件日志的来源
 */
public enum SourceType {
	/**
	 * Its name() is what gets sent in the log field.
	 */
	GAME
}
