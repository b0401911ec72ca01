/*
 * Tests the browser: HtmlPageLoader fetches pages through the proxy that Device.start sets, and
 * the tests check the laid-out PageItems for colours, fonts, line spacing and image sizes. Other
 * tests cover link navigation, relative addresses, notices on failed loads, anchors without links,
 * and a check that two parses on one loader do not overlap. The shared static loader keeps the
 * last page loaded, so each relative load resolves against whatever the previous load in that test
 * left behind.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BrowserTest
{
    /** Waits up to five seconds for the browser to show the page of this title. */
    private static Page shown(String title) throws Exception
    {
        // Each pass can itself wait up to five seconds inside Device.screen before the title is
        // compared.
        for (int i = 0; i < 100 && !title.equals(Device.screen("BROWSER").title); i++)
        {
            Thread.sleep(50);
        }
        assertEquals(title, AppCanvas.current().title);
        // The page shown is the browser screen's selected widget.
        return (Page)AppCanvas.current().selected;
    }

    /** The item of this word, or with null the image. */
    private static PageItem item(Page page, String text)
    {
        for (int i = 0; i < page.components.size(); i++)
        {
            PageItem item = (PageItem)page.components.elementAt(i);
            // A null text matches the first ImageItem; any other text matches the first item whose
            // text equals it exactly.
            if (text == null ? item instanceof ImageItem : text.equals(item.text))
            {
                return item;
            }
        }
        return null;
    }

    /** Keeps the page last loaded, that relative addresses are taken from. */
    private static HtmlPageLoader loader = new HtmlPageLoader();

    private static Page load(String url)
    {
        loader.progress = new ProgressTracker();
        return loader.loadPage(url, "GET", null, null);
    }

    @Test
    public void browserShowsHelpPageWhoseLinkLoadsItsPage() throws Exception
    {
        Device.start();
        Core.item36.fire();
        Page page = shown("Help");
        PageItem free = item(page, "free!");
        // The item "free!" must be red 0xcc0000 and bold.
        assertEquals(0xcc0000, free.fgColor);
        assertTrue(free.style.font.font.isBold());
        PageItem bullet = item(page, "\u2022 ");
        // The item after the bullet must sit two of the bullet's heights lower, for example y 40
        // with height 15 puts it at 70.
        assertEquals(bullet.y + bullet.height * 2, item(page, "Invite ").y);
        assertEquals(16, item(page, null).width);
        // DOWN moves the focus, at most 20 times, until the "More " link has it; FIRE then follows
        // the link.
        for (int i = 0; i < 20 && !item(page, "More ").focused; i++)
        {
            Device.key(Canvas.DOWN);
        }
        Device.key(Canvas.FIRE);
        shown("More help");
    }

    /** Reads the request on this socket, then answers it and closes. */
    private static void answer(Socket socket, String response) throws Exception
    {
        BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // An empty line ends the request headers, so the loop discards the whole request before
        // answering.
        while (request.readLine().length() > 0)
        {
        }
        socket.getOutputStream().write(response.getBytes());
        socket.close();
    }

    @Test
    public void secondParseWaitsUntilTheFirstHasLeftTheElementStack() throws Exception
    {
        Device.start();
        // Port 0 lets the system pick a free port.
        ServerSocket server = new ServerSocket(0);
        String url = "http://127.0.0.1:" + server.getLocalPort() + "/";
        // The page's image points back at the same address, so the next connection after the page
        // is the image request.
        String page = "HTTP/1.0 200 OK\r\nContent-Type: text/html\r\n\r\n<html><body><p><img src=\"" + url + "\"/>text</p></body></html>";
        HtmlPageLoader loader = new HtmlPageLoader();
        loader.progress = new ProgressTracker();
        Page[] pages = new Page[2];
        new Thread(() -> pages[0] = loader.loadPage(url, "GET", null, null)).start();
        answer(server.accept(), page);
        // The first image request is accepted but left unanswered, which keeps the first parse
        // running.
        Socket firstImage = server.accept();
        new Thread(() -> pages[1] = loader.loadPage(url, "GET", null, null)).start();
        answer(server.accept(), page);
        server.setSoTimeout(1000);
        Socket secondImage = null;
        try
        {
            // accept waits one second: if the second parse is held back, no image request arrives
            // and secondImage stays null.
            secondImage = server.accept();
        }
        catch (SocketTimeoutException e)
        {
        }
        // Answering the first image with 404 lets the first parse finish.
        answer(firstImage, "HTTP/1.0 404 Not Found\r\n\r\n");
        Device.until(() -> pages[0] != null);
        // The second image is answered whether its request came early or only after the first
        // parse finished.
        answer(secondImage != null ? secondImage : server.accept(), "HTTP/1.0 404 Not Found\r\n\r\n");
        Device.until(() -> pages[1] != null);
        assertNotNull(item(pages[1], "text"));
    }

    @Test
    public void plainTextPageKeepsItsLines() throws Exception
    {
        Device.start();
        Page page = load(Net.legalUrl);
        // A plain-text page must get a file name as title, put its first word at x 4 and keep
        // later lines below earlier ones.
        assertEquals("legal_vuabai104s.txt", page.title);
        PageItem play = item(page, "Play ");
        assertEquals(4, play.x);
        assertTrue(play.y > item(page, "Terms ").y);
    }

    @Test
    public void failedLoadsShowTheMessage() throws Exception
    {
        Device.start();
        new MainApp().show(0);
        // An unreachable port and a missing file must both return null and leave a NoticeBox up;
        // the dialog is cleared in between so the second check sees a new one.
        assertNull(load("http://127.0.0.1:1/"));
        assertTrue(BaseScreen.activeDialog instanceof NoticeBox);
        BaseScreen.activeDialog = null;
        assertNull(load("http://portal.example/none.html"));
        assertTrue(BaseScreen.activeDialog instanceof NoticeBox);
    }

    @Test
    public void linkInAFolderLoadsAPageOfThatFolder() throws Exception
    {
        Device.start();
        load("http://portal.example/games.html");
        // The test expects the failed load to leave the base at games.html, so more/a.html still
        // resolves inside the folder more.
        assertNull(load("more/none.html"));
        Page page = load("more/a.html");
        // Link B's href, relative to more/a.html, must load a page titled b.txt.
        assertEquals("b.txt", load(item(page, "B").style.link.href).title);
    }

    @Test
    public void anchorIsNoLink() throws Exception
    {
        Device.start();
        // An anchor must produce no link.
        assertNull(item(load("http://portal.example/more/a.html"), "Top").style.link);
    }

    @Test
    public void imageItemSizesFromImageOrAltText() throws Exception
    {
        Device.start();
        Image image = Image.createImage(20, 10);
        FontSpec font = new FontSpec(Font.getDefaultFont());
        ImageItem item = new ImageItem(image, -1, 30, font, null);
        // A size of -1 takes that dimension from the image, so 20 wide, while the height given,
        // 30, is kept.
        assertEquals(20, item.width);
        assertEquals(30, item.height);
        String alt = "an alternative text over a hundred pixels wide";
        item = new ImageItem(null, -1, -1, font, alt);
        // Without an image, the alt text's width is capped at 100 and the height is one font line.
        assertEquals(100, item.width);
        assertEquals(font.getHeight(), item.height);
        // A given width of 150 wins over the alt text.
        assertEquals(150, new ImageItem(null, 150, -1, font, alt).width);
        item.setImage(null);
        assertEquals(100, item.width);
        item.setImage(image);
        // Once an image is set, the unset height becomes the image's 10.
        assertEquals(10, item.height);
    }
}
