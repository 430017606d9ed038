package editor;

/** The screen that hosts the movable text labels (MaskPicFragment). */
public interface ColorPickListener {
}
