package d9;

/** Receiver of CuteImageView's cut result (a StickerRepository holding the CutePicFragment). */
public interface CuteImageListener {
}
