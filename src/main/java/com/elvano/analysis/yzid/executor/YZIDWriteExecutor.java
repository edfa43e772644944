/*
 * Subclass with no members, so writes get a serial thread of their own.
 */
package com.elvano.analysis.yzid.executor;

public class YZIDWriteExecutor extends ThreadExecutor {
}
