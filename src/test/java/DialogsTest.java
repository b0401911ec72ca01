/*
 * Drives the notice, input, form, list and alert dialogs with Device key presses and checks
 * BaseScreen.activeDialog after each step. Each test calls Device.start first. The notice helper
 * fails with a ClassCastException when the open dialog is not a NoticeBox.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class DialogsTest
{
    @Before
    public void start() throws Exception
    {
        Device.start();
    }

    private static void notice(int kind)
    {
        assertEquals(kind, ((NoticeBox)BaseScreen.activeDialog).kind);
    }

    private static void closedBy(int key)
    {
        Device.key(key);
        assertNull(BaseScreen.activeDialog);
    }

    @Test
    public void noticesCloseByTheirKeysOrFinishWait()
    {
        Core.showMessage("m");
        notice(0);
        closedBy(Canvas.UP);
        Core.showError("e");
        notice(2);
        closedBy(Canvas.UP);
        Core.showNotice("n", false);
        closedBy(Canvas.UP);
        Core.showWarning("w");
        // A warning ignores UP. It is still open as kind 1 afterwards, and only key -6 closes it.
        Device.key(Canvas.UP);
        notice(1);
        closedBy(-6);
        Core.showWait();
        Core.finishWait();
        assertNull(BaseScreen.activeDialog);
    }

    private static void transfer(String amount)
    {
        Core.item38.fire();
        InputDialog form = (InputDialog)BaseScreen.activeDialog;
        form.textField.setText("bob");
        // DOWN moves the selection from the name field to the amount field, which the next line
        // then fills.
        Device.key(Canvas.DOWN);
        ((EditField)form.selected).setText(amount);
        Device.key(-6);
    }

    @Test
    public void choiceFormConfirmsTransferAndDropsBadAmount()
    {
        // A numeric amount leads to a kind 3 notice, while the non-numeric "x" leaves no dialog
        // open.
        transfer("5");
        notice(3);
        transfer("x");
        assertNull(BaseScreen.activeDialog);
    }

    @Test
    public void loginMenuClearsSavedData()
    {
        // Key -6 opens the login menu. The entry two DOWN presses away clears the saved data and
        // reports it with a kind 0 notice.
        Device.key(-6);
        Device.key(Canvas.DOWN);
        Device.key(Canvas.DOWN);
        Device.key(Canvas.FIRE);
        notice(0);
        closedBy(-6);
    }

    @Test
    public void textFormAndListScreensGoBack() throws Exception
    {
        Core.showTextScreen("TEXT", "t", "a");
        Device.key(-7);
        Device.screen("LOGIN");
        Vector lines = new Vector();
        lines.addElement("x");
        Core.showForm(lines);
        Device.screen("FORM");
        Device.key(-7);
        Core.showList(lines);
        Device.screen("LIST");
        Device.key(-6);
        Device.key(Canvas.FIRE);
        notice(0);
        closedBy(Canvas.UP);
        Device.key(-7);
        Device.screen("LOGIN");
    }

    @Test
    public void alertVibratesAndClosesItselfUntilVibrationIsZero() throws Exception
    {
        Core.showAlert("t", "m");
        assertTrue(BaseScreen.activeDialog instanceof AlertPopup);
        assertTrue(AppCanvas.instance.vibrateTime > 0);
        Thread.sleep(3500);
        assertNull(BaseScreen.activeDialog);
        new MenuItem(17, "", Core.instance).fire();
        Device.screen("SETTING");
        Device.key(Canvas.RIGHT);
        // RIGHT changes the first setting, yet after -7 Storage's lang is not "L_EN", and the test
        // goes on without a restart.
        Device.key(-7); // no restart
        assertNotEquals("L_EN", Storage.get("lang"));
        Device.key(Canvas.DOWN);
        // Twenty LEFT presses bring the second setting down to zero, as the vibrateTime check
        // after the next alert shows. With it at zero the alert does not close itself, so key -7
        // closes it.
        for (int i = 0; i < 20; i++)
        {
            Device.key(Canvas.LEFT);
        }
        Core.showAlert("t", "m");
        assertEquals(0, AppCanvas.instance.vibrateTime);
        closedBy(-7);
        Device.key(-7);
        Device.screen("LOGIN");
    }
}
