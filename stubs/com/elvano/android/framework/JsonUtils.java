// Stand-in for the maker's base library JSON helper (not available here); hands on to fastjson
package com.elvano.android.framework;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
	public static <T> T parseObject(byte[] data, Class<T> cls) {
		return JSON.parseObject(data, cls);
	}

	public static String toJSONString(Object obj) {
		return JSON.toJSONString(obj);
	}
}
