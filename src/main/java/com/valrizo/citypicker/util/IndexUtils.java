/*
 * Turns a pinyin string into the index label used to group cities. A leading Latin letter gives
 * its upper case, "1" gives the hot-cities label, and anything else, including empty, gives the
 * location label.
 */
package com.valrizo.citypicker.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IndexUtils {
    /**
     * 索引获取  如果是A-Z 数字以及空就获取
     *
     * @param pinyin 拼音
     * @return 首字母
     */
    public static String getIndexLetter(String pinyin) {
        String indexLetter = "定位";
        if (TextUtils.isEmpty(pinyin)) {
            return indexLetter;
        } else {
            // Only the first character is tested, e.g. "beijing" gives "B".
            pinyin = pinyin.substring(0, 1);
            Pattern p = Pattern.compile("^[A-Za-z]+$");
            if (p.matcher(pinyin).matches()) {
                indexLetter = pinyin.toUpperCase();
            } else if ("0".equals(pinyin)) {
                indexLetter = "定位";
            } else if ("1".equals(pinyin)) {
                indexLetter = "热门";
            } else {
                indexLetter = "定位";
            }
        }
        return indexLetter;
    }
}
