/*
 * Log record holding an id and a word, together with a count, an s value and a language.
 */
package com.lanvedor.space.animated.main.bean;

import remote.LocaleSource;

public class SLog {
    public String id;
    public String word;
    public long count;

    public String s;

    public long language;

    /**
     * Sets count to 1 and reads s and language from LocaleSource under the keys s_u_key and
     * language.
     */
    public static SLog buildLog(String id, String word) {
        SLog log = new SLog();
        log.id = id;
        log.word = word;
        log.count = 1L;
        log.s = LocaleSource.getInstance().getString("s_u_key");
        log.language = LocaleSource.getInstance().getLong("language");
        return log;
    }
}
