import javax.microedition.lcdui.Graphics;

/**
 * Painted while its loader runs in its own thread; three game icons fall from it.
 */
public final class SplashScreen
    extends BaseScreen
{
    private Runnable loader;  ///< Work done behind the splash.

    public SplashScreen(Runnable loader)
    {
        super(false);
        this.loader = loader;
    }

    public void show(int transition)
    {
        super.show(transition);
        for (int i = 1; i < 4; i++)
        {
            Core.addAnimation(new AnimatedIcon(width * i / 4, i));
        }
        new Thread(loader).start();
    }

    public void paint()
    {
        super.paint();
        Graphics g = AppCanvas.graphics;
        g.setColor(Theme.titleColor);
        g.fillRect(0, height / 2 - 20, width, 40);
        g.setColor(0xffffff);
        g.drawString(Core.getAppName(), width / 2, height / 2 - 8, Graphics.TOP | Graphics.HCENTER);
    }
}
