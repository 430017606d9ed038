package model;

/** A font choice: its shown name and file under assets/fonts (null for the default font). */
public class FontItem {
    public String name;
    public String file;
    public boolean selected;
}
