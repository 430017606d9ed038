/*
 * Response wrapper holding one list of StickerInfo under result.
 */
package com.lanvedor.space.animated.main.bean;

import java.util.List;

public class SearchResponse {

    public List<StickerInfo> result;
}
