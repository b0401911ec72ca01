package javax.microedition.media;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.control.VideoControl;

/**
 * Stand-in for MicroEmulator's Manager, which has no camera (ahead of it on the class path): a
 * capture:// player realizes, prefetches and starts; its VideoControl previews and snapshots a
 * 100x100 PNG it draws itself, or null while video.snapshot.encodings is unset. Other locators
 * give null, as MicroEmulator's did.
 */
public final class Manager
{
    public static Player createPlayer(String locator) throws IOException, MediaException
    {
        if (!locator.startsWith("capture://"))
        {
            return null;
        }
        BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillOval(20, 20, 60, 60);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        byte[] png = out.toByteArray();
        int[] state = { Player.UNREALIZED };
        return (Player)Proxy.newProxyInstance(Manager.class.getClassLoader(), new Class[] { Player.class, Control.class, VideoControl.class }, (player, method, args) ->
        {
            switch (method.getName())
            {
            case "realize":
                state[0] = Player.REALIZED;
                return null;
            case "prefetch":
                state[0] = Player.PREFETCHED;
                return null;
            case "start":
                state[0] = Player.STARTED;
                return null;
            case "getState":
                return state[0];
            case "getControl":
                return player;
            case "initDisplayMode":
                return new ImageItem(null, Image.createImage(png, 0, png.length), ImageItem.LAYOUT_DEFAULT, null);
            case "getSnapshot":
                return System.getProperty("video.snapshot.encodings") == null ? null : png;
            }
            return null;
        });
    }
}
