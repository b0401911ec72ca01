import javax.microedition.lcdui.Graphics;

/**
 * Icon that falls down the screen.
 */
public final class AnimatedIcon
    extends Sprite
{
    private int posX;           ///< X axis position.
    private int posY = 0;       ///< Y axis position.
    private int iconIndex = -1; ///< Image store image index.

    public AnimatedIcon(int x, int imgIndex) {
        this.posX = x;
        this.iconIndex = imgIndex;
    }

    public final void paint() {
        // An index of -1 means there is nothing to draw or move.
        if (iconIndex == -1) return;
        // posX,posY is the icon's center.
        AppCanvas.graphics.drawImage(ImageStore.getImage(iconIndex), posX, posY, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void animate() {
        if (iconIndex == -1) return;
        // Simulate icon dropping.
        posY+=2;
        if (posY > AppCanvas.height) {
            // Stop sprite execution if it is already out of the screen view.
            active = false;
        }
    }
}
