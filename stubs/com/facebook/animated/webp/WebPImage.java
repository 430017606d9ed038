// Stand-in for Fresco's animated WebP image (com.facebook.fresco:animated-webp): the real class needs
// its native library, which does not load on the JVM. This one reads what its callers need (size,
// frame count, frame durations, loop count) from the WebP container itself: the RIFF chunks VP8,
// VP8L, VP8X, ANIM and ANMF. The build leaves the real class out when it unzips the AAR classes
// (pom.xml, the unzip into target/classes), so this one replaces it.
package com.facebook.animated.webp;

import com.facebook.imagepipeline.common.ImageDecodeOptions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class WebPImage {
    private int width;
    private int height;
    private int loopCount;
    private final List<Integer> durations = new ArrayList<>();

    private WebPImage() {}

    /** Throws IllegalArgumentException, as the native decoder does, when the bytes are not a WebP. */
    public static WebPImage createFromByteArray(byte[] bytes, ImageDecodeOptions options) {
        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        if (bytes.length < 20 || in.getInt(0) != fourCc("RIFF") || in.getInt(8) != fourCc("WEBP")) {
            throw new IllegalArgumentException("Not a WebP image");
        }
        WebPImage image = new WebPImage();
        int end = (int) Math.min(bytes.length, 8L + (in.getInt(4) & 0xffffffffL));
        boolean canvas = false;
        boolean frame = false;
        for (int pos = 12; pos + 8 <= end; ) {
            int type = in.getInt(pos);
            int size = in.getInt(pos + 4);
            int data = pos + 8;
            if (size < 0 || data + size > end) {
                throw new IllegalArgumentException("Truncated WebP chunk");
            }
            if (type == fourCc("VP8X") && size >= 10) {
                image.width = u24(in, data + 4) + 1;
                image.height = u24(in, data + 7) + 1;
                canvas = true;
            } else if (type == fourCc("ANIM") && size >= 6) {
                image.loopCount = in.getShort(data + 4) & 0xffff;
            } else if (type == fourCc("ANMF") && size >= 16) {
                image.durations.add(u24(in, data + 12));
            } else if ((type == fourCc("VP8 ") || type == fourCc("VP8L")) && !frame) {
                frame = true;
                if (!canvas) {
                    image.readBitstreamSize(in, type == fourCc("VP8L"), data, size);
                }
            }
            pos = data + size + (size & 1);
        }
        if (image.durations.isEmpty()) {
            if (!frame) {
                throw new IllegalArgumentException("WebP without an image");
            }
            image.durations.add(0);
        }
        return image;
    }

    private void readBitstreamSize(ByteBuffer in, boolean lossless, int data, int size) {
        if (lossless) {
            // signature 0x2f, then 14 bits width - 1 and 14 bits height - 1
            if (size < 5 || in.get(data) != 0x2f) {
                throw new IllegalArgumentException("Bad VP8L header");
            }
            int bits = in.getInt(data + 1);
            width = (bits & 0x3fff) + 1;
            height = ((bits >>> 14) & 0x3fff) + 1;
        } else {
            // 3-byte frame tag, start code 9d 01 2a, then 14-bit width and height
            if (size < 10 || (in.get(data + 3) & 0xff) != 0x9d || in.get(data + 4) != 0x01 || in.get(data + 5) != 0x2a) {
                throw new IllegalArgumentException("Bad VP8 header");
            }
            width = in.getShort(data + 6) & 0x3fff;
            height = in.getShort(data + 8) & 0x3fff;
        }
    }

    private static int fourCc(String s) {
        return (s.charAt(0)) | (s.charAt(1) << 8) | (s.charAt(2) << 16) | (s.charAt(3) << 24);
    }

    private static int u24(ByteBuffer in, int pos) {
        return (in.get(pos) & 0xff) | (in.get(pos + 1) & 0xff) << 8 | (in.get(pos + 2) & 0xff) << 16;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getFrameCount() { return durations.size(); }

    /** Display time of each frame in ms; a still image has one frame of 0 ms. */
    public int[] getFrameDurations() {
        int[] result = new int[durations.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = durations.get(i);
        }
        return result;
    }

    public int getDuration() {
        int total = 0;
        for (int d : durations) {
            total += d;
        }
        return total;
    }

    /** 0 means forever. */
    public int getLoopCount() { return loopCount; }
}
