package loading;

/** The game screen's loader slot (kept by GameContainerActivity, not yet used). */
public class GameLoader {
}
