/*
 * Checks the program's use of the device: SMS and phone calls through platformRequest, the camera
 * Form, and pause and resume. The texts the emulator reports through its message listener collect
 * in requests. request waits until a given URL appears there on a line of its own.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.ui.Message;

public class PhoneTest
{
    private static final StringBuffer requests = new StringBuffer();  ///< URLs the device was asked to handle.

    static
    {
        // The listener is added once for the class and requests is never cleared, so it holds the
        // texts of every test. Each check looks only for its own line.
        Message.addListener((level, title, text, e) -> requests.append(text).append('\n'));
    }

    private static void request(String url) throws Exception
    {
        Device.until(() -> requests.indexOf(url + "\n") >= 0);
    }

    private static Display display()
    {
        return Display.getDisplay(AppCanvas.instance.midlet);
    }

    @Test
    public void smsGoesToThePlatformOrElseToTheSmsForm() throws Exception
    {
        Device.start();
        Core.playerName = "demo";
        Core.item35.fire();
        request("sms:?body=Program - demo");
        MicroEmulator device = MIDletBridge.getMicroEmulator();
        // The proxy passes every call to the real emulator but makes platformRequest fail, so the
        // program falls back to its own SmsForm.
        MIDletBridge.setMicroEmulator((MicroEmulator)Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(), new Class[] { MicroEmulator.class }, (p, m, a) ->
        {
            if (m.getName().equals("platformRequest"))
            {
                throw new ConnectionNotFoundException();
            }
            return m.invoke(device, a);
        }));
        Core.item35.fire();
        Device.until(() -> display().getCurrent() instanceof SmsForm);
        // The real emulator is put back before the asserts, so a failure does not leave later
        // tests with the failing proxy.
        MIDletBridge.setMicroEmulator(device);
        assertTrue(AppCanvas.paused);
        ((SmsForm)display().getCurrent()).commandAction(new Command("", Command.BACK, 0), null);
        assertFalse(AppCanvas.paused);
        Device.until(() -> display().getCurrent() == AppCanvas.instance);
    }

    @Test
    public void hotlineCallsTheJadNumberThenTheStoredOne() throws Exception
    {
        Device.start();
        Core.resetSession();
        menuItem(Canvas.UP); // About
        Device.key(-6);
        // This number comes from the JAD. After callHotline the new number is both called and
        // stored under "Hotline".
        request("tel:19001234");
        Core.callHotline("0900");
        request("tel:0900");
        assertEquals("0900", Core.getHotline());
        assertEquals("0900", Storage.get("Hotline"));
    }

    /** Opens the menu and chooses the item that the key reaches. */
    private static void menuItem(int key)
    {
        Device.key(-6);
        Device.key(key);
        Device.key(Canvas.FIRE);
    }

    /** The home menu's camera, then the camera Form's command of that name. */
    private static void capture(String name) throws Exception
    {
        menuItem(Canvas.UP);
        Device.until(() -> "Camera".equals(display().getCurrent().getTitle()));
        // The command fields are private and static, so reflection reads them, and commandAction
        // gets a null Displayable.
        Field command = Core.class.getDeclaredField(name);
        command.setAccessible(true);
        Core.instance.commandAction((Command)command.get(null), null);
        Device.until(() -> display().getCurrent() == AppCanvas.instance);
    }

    @Test
    public void homeCameraShowsThePictureAndBackShowsNone() throws Exception
    {
        Device.start();
        Device.login("demo", "demo");
        menuItem(Canvas.UP);
        // With supports.video.capture not yet set, the camera entry gives a kind 1 notice instead
        // of the camera Form.
        assertEquals(1, ((NoticeBox)BaseScreen.activeDialog).kind);
        Device.key(-7);
        System.setProperty("supports.video.capture", "true");
        System.setProperty("video.snapshot.encodings", "encoding=png encoding=bmp");
        capture("captureCommand");
        Device.until(() -> AppCanvas.current().components.elementAt(0) instanceof ImageItem);
        // The captured picture shows as an ImageItem 100 wide.
        assertEquals(100, ((Widget)AppCanvas.current().components.elementAt(0)).width);
        Device.key(-7);
        capture("backCommand");
        // Without snapshot encodings the stand-in camera gives a null snapshot.
        System.clearProperty("video.snapshot.encodings");
        capture("captureCommand");
        // A null snapshot shows no picture and leaves the home screen current.
        assertEquals("HOME", AppCanvas.current().screenId);
    }

    @Test
    public void pauseAndResumeOnTheDevice() throws Exception
    {
        Device.start();
        MIDletBridge.getMIDletAccess().pauseApp();
        assertTrue(AppCanvas.paused);
        AppCanvas canvas = AppCanvas.instance;
        MIDletBridge.getMIDletAccess().startApp();
        assertFalse(AppCanvas.paused);
        // Resuming keeps the same AppCanvas instance rather than building a new one.
        assertTrue(canvas == AppCanvas.instance);
    }
}
