/**
 * Value selector with minus and plus labels
 * around a value bar.
 */
public final class NumericStepper
    extends Container
{
    private String minusLabel; // "-"
    private String plusLabel;  // "+"

    public ValueBar valueBar;

    /**
     * The height is fixed at 35; the constructor loads images from Resources.path and stores two
     * of them in shared Resources fields that the layout below reads.
     */
    public NumericStepper(int x, int y, int width, int maxValue) {
        super(x, y, width, 35);
        ImageLoader.load(Resources.path);
        Resources.minusIcon = ImageLoader.getImage(5);
        Resources.plusIcon = ImageLoader.getImage(6);
        this.minusLabel = "-";
        this.plusLabel = "+";

        // The bar starts after the minus label and padding, and its width leaves room for both
        // labels plus two more paddings.
        int left = padding + Resources.font.getWidth(minusLabel);
        int right = padding + Resources.font.getWidth(plusLabel);

        // Placing the bar at 17 minus half the minus icon height centres it on about the middle of
        // the 35-pixel height.
        this.valueBar = new ValueBar(left, 17-Resources.minusIcon.getHeight()/2, width - left - right - 2*padding);
        valueBar.barHeight = 12;
        add(valueBar, false);
        valueBar.layout();
    }

    public final void dispose() {
        super.dispose();
        // Release the loaded images.
        Resources.minusIcon = null;
        Resources.plusIcon = null;
    }
}
