package g2;

/** A share job; holder keeps the screen that waits for the shared file. */
public class ShareTask {
    public Object holder;
}
