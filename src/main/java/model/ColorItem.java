package model;

/** A colour choice (colour resource id) in a picker list. */
public class ColorItem {
    public boolean selected;
    public final int color;

    public ColorItem(boolean selected, int color) {
        this.selected = selected;
        this.color = color;
    }
}
