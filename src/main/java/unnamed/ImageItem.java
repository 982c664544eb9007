package unnamed;

/**
 * One picture of a grid: its drawable and its label.
 */
public class ImageItem {
    /**
     * A drawable resource id, not a loaded picture.
     */
    public int imageResId;
    public String name;

    public ImageItem(int imageResId, String name) {
        this.imageResId = imageResId;
        this.name = name;
    }
}
