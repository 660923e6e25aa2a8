/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Map;

/** Replaces each {key} (or the braces set) with the map's value; unknown keys stay as written. */
public class MapFormat extends Format {
    private final Map map;
    private String left = "{";
    private String right = "}";

    public MapFormat(Map map) {
        this.map = map;
    }

    public Map getMap() {
        return map;
    }

    public void setLeftBrace(String left) {
        this.left = left;
    }

    public void setRightBrace(String right) {
        this.right = right;
    }

    public StringBuffer format(Object obj, StringBuffer out, FieldPosition pos) {
        String s = (String) obj;
        int i = 0;
        while (i < s.length()) {
            int start = s.indexOf(left, i);
            int end = start < 0 ? -1 : s.indexOf(right, start + left.length());
            if (end < 0) {
                out.append(s.substring(i));
                break;
            }
            String key = s.substring(start + left.length(), end);
            if (map.containsKey(key)) {
                out.append(s, i, start).append(map.get(key));
                i = end + right.length();
            } else {
                out.append(s, i, start + left.length());
                i = start + left.length();
            }
        }
        return out;
    }

    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
