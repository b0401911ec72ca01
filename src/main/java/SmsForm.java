import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

public final class SmsForm
    extends Form
{
    public SmsForm(String title, String body, Core core, Display display)
    {
        super(title);
    }
}
