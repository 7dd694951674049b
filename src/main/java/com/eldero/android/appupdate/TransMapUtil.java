/*
 * Converts a map to one string and back. Each entry becomes key'value, entries are joined by ^,
 * and a null value is written as an empty string.
 */
package com.eldero.android.appupdate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class TransMapUtil {

	public static String transMapToString(Map map) {
		Map.Entry entry;
		StringBuffer sb = new StringBuffer();
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			entry = (Map.Entry) iterator.next();
			sb.append(entry.getKey().toString()).append("'").append(
					null == entry.getValue() ? "" : entry.getValue().toString()).append(iterator.hasNext() ? "^" : "");
		}
		return sb.toString();
	}

	public static Map transStringToMap(String mapString) {
		Map map = new HashMap();
		java.util.StringTokenizer items;
		// Example: "a'1^b'" decodes to a=1 and b=null, because the tokenizer skips the empty text
		// after the quote; decoded values are always Strings or null.
		for (StringTokenizer entrys = new StringTokenizer(mapString, "^"); entrys.hasMoreTokens(); map.put(items.nextToken(), items.hasMoreTokens() ? ((Object) (items.nextToken())) : null))
			items = new StringTokenizer(entrys.nextToken(), "'");
		return map;
	}
}
