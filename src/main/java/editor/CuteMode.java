package editor;

/** How the cut-out is drawn: freehand, rectangle or circle. */
public enum CuteMode {
    CuteModeHand,
    CuteModeSquare,
    CuteModeCircle
}
