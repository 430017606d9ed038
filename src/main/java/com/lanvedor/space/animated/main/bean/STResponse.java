/*
 * Response holding a list of STinfo entries and a numeric nextCursor.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.List;

public class STResponse {
    public long nextCursor;

    public List<STinfo> stickers;
}
