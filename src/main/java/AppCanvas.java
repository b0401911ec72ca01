import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas: paints the current screen and, in its own thread, steps the
 * animations while the program runs.
 */
public final class AppCanvas
    extends Canvas
    implements Runnable
{
    public static AppCanvas instance;   ///< The canvas of the running MIDlet.
    public static Graphics graphics;   ///< Graphics of the paint in progress.
    public static int width;           ///< Screen width.
    public static int height;          ///< Screen height.
    public static boolean running;     ///< The animation loop runs while true.
    public static boolean paused;      ///< The loop skips its steps while true.
    public static int platform;        ///< Handset family; 0 is the generic MIDP device.
    static BaseScreen screen;          ///< Screen shown now.

    public MIDlet midlet;              ///< The MIDlet that owns the canvas.
    public int vibrateTime;            ///< Frames the screen still shakes after a vibration.

    private AppCanvas(MIDlet midlet)
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
    }

    public static AppCanvas create(MIDlet midlet)
    {
        return instance = new AppCanvas(midlet);
    }

    /**
     * Puts the canvas on the device's display and starts the animation loop.
     */
    public void init()
    {
        Display.getDisplay(midlet).setCurrent(this);
        running = true;
        new Thread(this).start();
    }

    public static BaseScreen current()
    {
        return screen;
    }

    public void refresh()
    {
        repaint();
    }

    public void run()
    {
        while (running)
        {
            if (!paused)
            {
                // Painted once more after the last step of a shake or an animation, to clear it.
                boolean moving = vibrateTime > 0 || !BaseScreen.animations.isEmpty();
                for (int i = BaseScreen.animations.size() - 1; i >= 0; i--)
                {
                    Sprite sprite = (Sprite)BaseScreen.animations.elementAt(i);
                    sprite.animate();
                    if (!sprite.active)
                    {
                        BaseScreen.animations.removeElementAt(i);
                    }
                }
                if (vibrateTime > 0)
                {
                    vibrateTime--;
                }
                if (moving)
                {
                    repaint();
                }
            }
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    protected void paint(Graphics g)
    {
        graphics = g;
        int shake = (vibrateTime & 1) * 3;
        g.translate(shake, 0);
        if (screen != null)
        {
            screen.paint();
        }
        for (int i = 0; i < BaseScreen.animations.size(); i++)
        {
            ((Sprite)BaseScreen.animations.elementAt(i)).paint();
        }
        g.translate(-shake, 0);
    }

    protected void keyPressed(int keyCode)
    {
        if (screen != null)
        {
            screen.handleKey(keyCode == -6 || keyCode == -7 ? keyCode : getGameAction(keyCode));
        }
    }
}
