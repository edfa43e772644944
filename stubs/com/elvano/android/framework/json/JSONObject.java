// Stand-in for the maker's base library JSON object (not available here); it is fastjson's
package com.elvano.android.framework.json;

public class JSONObject extends com.alibaba.fastjson.JSONObject {
}
