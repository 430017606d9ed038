package model;

/** A text label on a sticker: its text, colour resource and font file under assets/fonts. */
public class TextInfo {
    public String text;
    public int color;
    public String font;
    /** Emoji labels cannot be edited again. */
    public boolean readOnly;
}
