/*
 * Holds either an image or, when there is none, an alternative text string, and paints it inside
 * the item's box. The constructor fixes the box size from explicit values, the image's dimensions
 * or the font's metrics, and setImage later swaps in an image and resizes to it. paint fills the
 * background, places the image by the alignment flags (text always goes top-left), then draws the
 * focus outline and border on top.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Represents an image or alternative text.
 */
public final class ImageItem
    extends PageItem 
{
    private Image image;                ///< Image
    private String altText;

    /**
     * A width or height of -1 means "derive it": from the image when one is given, otherwise from
     * the font height and the alt text width capped at 100, so a 130-pixel-wide text gets w = 100.
     */
    public ImageItem(Image image, int w, int h, FontSpec font, String altText) {
        hidden = false;
        // A null alt text becomes empty, so both the width measurement and drawString always get a
        // string.
        if (altText == null) altText = "";
        this.altText = altText;
        this.image = image;
        if (image != null) {
            if (w == -1) w = image.getWidth();
            if (h == -1) h = image.getHeight();
        }
        else {
            if (h == -1) h = font.getHeight();
            // The width of the alternative text is limited to 100 pixels.
            if (w == -1 && (w = font.getStringWidth(altText)) > 100) w = 100;
        }    
        initSize(w, h);
        updateSize(w, h);
    }

    /**
     * Set the image.
     * @param image The new image.
     */
    public final void setImage(Image image) {
        // A null image is ignored, so the item keeps its previous image or alt text and its
        // current size.
        if (image == null) {
            return;
        }

        this.image = image;
        // The size now follows the new image, replacing any explicit width or height given to the
        // constructor.
        this.width = image.getWidth();
        this.height = image.getHeight();
        updateSize(width, height);
    }

    /**
     * Internal method to render the item.  
     */
    public final void paint() {
        // Compute alignment.
        int x1 = 0;
        int y1 = 0;
        if (image!=null)
        {
            // TOP is tested before VCENTER and BOTTOM, so it wins when several are set; with no
            // vertical flag y1 stays 0. Example: height 40, image height 20, VCENTER gives y1 = 20
            // - 10 = 10.
            if ((alignment & Graphics.TOP) != 0)          { y1 = 0; }
            else if ((alignment & Graphics.VCENTER) != 0) { y1 = height / 2 - image.getHeight() / 2; }
            else if ((alignment & Graphics.BOTTOM) != 0)  { y1 = height - image.getHeight(); }
    
            // Same order for the horizontal flags: LEFT first, and no flag leaves x1 at 0.
            if ((alignment & Graphics.LEFT) != 0)         { x1 = 0; }
            else if ((alignment & Graphics.HCENTER) != 0) { x1 = width / 2 - image.getWidth() / 2; }
            else if ((alignment & Graphics.RIGHT) != 0)   { x1 = width - image.getWidth(); }
        }

        // Focus takes precedence over the item's own background; the whole clip area is filled,
        // not only the image.
        if (this.focused) {
            AppCanvas.graphics.setColor(MainApp.theme().getColor("link.active.bg.color"));
            AppCanvas.graphics.fillRect(AppCanvas.graphics.getClipX(), AppCanvas.graphics.getClipY(), AppCanvas.graphics.getClipWidth(), AppCanvas.graphics.getClipHeight());
        }
        else if (this.bgColor != 0xff000000) {
            // Any bgColor other than 0xff000000 fills the clip area; that exact value skips the
            // fill.
            AppCanvas.graphics.setColor(this.bgColor);
            AppCanvas.graphics.fillRect(AppCanvas.graphics.getClipX(), AppCanvas.graphics.getClipY(), AppCanvas.graphics.getClipWidth(), AppCanvas.graphics.getClipHeight());
        }

        if (image!=null) {
            // x1,y1 is the image's top-left corner.
            AppCanvas.graphics.drawImage(image, x1, y1, Graphics.TOP | Graphics.LEFT);
        } else {
            // Without an image x1 and y1 stay 0, so the alt text is drawn at the top-left whatever
            // the alignment.
            AppCanvas.graphics.setColor(this.fgColor);
            AppCanvas.graphics.drawString(this.altText, x1, y1, Graphics.TOP | Graphics.LEFT);
        }

        // Drawn after the content so the focus outline stays visible over the image.
        if (this.focused) {
            AppCanvas.graphics.setColor(MainApp.theme().getColor("link.fg.color"));
            AppCanvas.graphics.drawRect(0, 0, width-1, height-1);
        }
        
        // Draw a line around the image
        if (this.borderWidth > 0) {
            // borderWidth only decides whether a border is drawn; it is always a one-pixel
            // rectangle on the item's edge.
            AppCanvas.graphics.setColor(MainApp.theme().getColor("border.color"));
            AppCanvas.graphics.drawRect(0, 0, this.width - 1, this.height - 1);
        }
    }
}
