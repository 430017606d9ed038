package helper;

import java.util.Arrays;
import java.util.List;

/**
 * State of one "create pack" page: its fragment, and the bundled default stickers, which are
 * recorded as downloaded but are not offered for new packs.
 */
public final class StickerHelper {
    public final int kind;
    public Object fragment;
    public final List<String> excludedNames = Arrays.asList("default_sticker_0.webp", "default_sticker_1.webp",
            "default_sticker_2.webp", "default_ani_sticker_0.webp", "default_ani_sticker_1.webp",
            "default_ani_sticker_2.webp");

    public StickerHelper(int kind) {
        this.kind = kind;
    }
}
