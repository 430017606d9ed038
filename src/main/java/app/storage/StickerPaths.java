package app.storage;

import android.os.Environment;

import java.io.File;

/** Where WhatsApp keeps the stickers it received, which the app can reuse. */
public final class StickerPaths {
    public static final String stickerDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Stickers";
}
