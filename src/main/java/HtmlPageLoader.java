import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Loader for loading and parsing XHTML pages.
 */
public final class HtmlPageLoader
    implements PageHandler, EventListener
{
    /// HTML layout strategy.
    public byte renderMode = 2;
    
    /**
     * Defaults to this loader, whose onEvent ignores every event.
     */
    EventListener listener = this;

    /** Progress tracker. */
    public ProgressTracker progress;

    /**
     * parseLock guards currentPage and parsing. loadLock is notified when loadPage starts, and
     * getLoadLock exposes it to waiting threads.
     */
    private final Object parseLock = new Object(); /// Parse lock.
    private final Object loadLock = new Object(); /// Load lock.

    /** Response loader. */
    Connector connector; 

    public HtmlPageLoader()
    {
        this(new Connector());
    }

    /**
     * The tagClasses and mimeHandlers initializers run before this body even though they are
     * declared below it. Tag names must be lowercase, since parse lowercases names before lookup.
     * Registering a name again replaces its class.
     */
    private HtmlPageLoader(Connector connector) {
        this.connector = connector;

        //--------------------------------------------------------------
        // Initialize tag handlers
        //--------------------------------------------------------------
        
        Class paragraph = ParagraphElement.class;
        
        // Paragraph specific elements
    
        registerTag("a", paragraph);
        registerTag("b", paragraph);
        registerTag("br", paragraph);
        registerTag("em", paragraph);
        registerTag("i", paragraph);
        registerTag("img", paragraph);
        registerTag("span", paragraph);
        registerTag("strong", paragraph);
        registerTag("big", paragraph);
        registerTag("small", paragraph);
        registerTag("tt", paragraph);
        registerTag("u", paragraph);
        
        // Form items are handled as paragraph elements too

        registerTag("input", paragraph);
        registerTag("button", paragraph);
        registerTag("textarea", paragraph);
        registerTag("center", paragraph);
        registerTag("label", paragraph);
        registerTag("option", paragraph);
        registerTag("select", paragraph);
        registerTag("td", paragraph);
        
        // And the block specific elements
        
        Class block=BlockElement.class;
        registerTag("p", block);
        registerTag("html", block);
        registerTag("body", block);
        registerTag("table", block);
        registerTag("tr", block);
        registerTag("div", block);
        registerTag("title", block);
        registerTag("meta", block);
        registerTag("style", block);
        registerTag("script", block);
        registerTag("h1", block);
        registerTag("h2", block);
        registerTag("h3", block);
        registerTag("h4", block);
        registerTag("h5", block);
        registerTag("h6", block);
        registerTag("hr", block);
        registerTag("form", block);
        
        // and the list specific elements
        
        Class list = ListElement.class;
        registerTag("ul", list);
        registerTag("li", list);
        registerTag("ol", list);
        registerTag("dl", list);
        registerTag("dt", list);
        registerTag("dd", list);
        
        //--------------------------------------------------------------
        // Register MIME handlers
        //--------------------------------------------------------------

        final MimeHandler mimeHandler = new MimeHandler();
        
        // Every listed MIME type except text/html* shares one MimeHandler. HTML falls through to
        // parse() in handleResponse.
        for (Enumeration enm = Response.mimeTypes.elements(); enm.hasMoreElements(); )
        {
            String mimeType = (String)enm.nextElement();
            
            // HTML content is parsed by this loader itself.
            if (!mimeType.startsWith("text/html"))
            {
                mimeHandlers.put(mimeType, mimeHandler);
            }
        }
    }

    /**
     * Ignores the event.
     */
    public final void onEvent(Object sender)
    {
    }

    /**
     * Get current page URL.
     * @return URL of the currently loaded page.
     */
    public final String getCurrentUrl()
    {
        return connector.getCurrentUrl();
    }

    //--------------------------------------------------------------
    // Tag handling
    //--------------------------------------------------------------

    /** Document tag handlers. */
    private Hashtable tagClasses = new Hashtable();

    /** Hash table of registered mime handlers. */
    private Hashtable mimeHandlers = new Hashtable();

    // Stack of the currently open elements
    private Vector elementStack = new Vector();

    // Page being parsed
    private Page currentPage = null;
    private boolean parsing = false; ///< True while a parse uses the element stack.
    private Hashtable imageCache = null;
    
    /**
     * Maps HTML tags to an element classes which handle the parsing for the tag.
     * @param tag   Element name to register.
     * @param clazz Element class. 
     */
    private void registerTag(String tag, Class clazz)
    {
        // A null tag or class is ignored. A class that fails to instantiate is still registered,
        // and the failure ends parsing later.
        if ((tag != null) && (clazz != null))
        {
            try
            {
                clazz.newInstance(); // Instance for validation...
            }
            catch(Exception e)
            {
            }
            tagClasses.put(tag, clazz);
        }
    }

    /**
     * Load the page from the URL.
     * @param url     Page URL.
     * @param method  HTTP method: "GET" or "POST".
     * @param headers Collection of additional request headers.
     * @param body    Request body (for POST requests).
     * @return New page.
     */
    protected final Page loadPage(String url, String method, Hashtable headers, byte[] body)
    {
        // Threads waiting on loadLock are woken before the request is made.
        synchronized(loadLock)
        {
            // Notify waiting thread that we have started loading.
            loadLock.notifyAll();
        }
        
        // Restore the scheme if its first letter is missing.
        if (url.startsWith("ttp://") || url.startsWith("ttps://"))
        {
            url = "h"+url;
        }

        //--------------------------------------------------------------
        // Load page from the specified url
        //--------------------------------------------------------------
        
        ProgressTracker progress = this.progress;

        // this.progress must be set before loading. Progress runs 10, 30, 40, 45, 50, 100.
        progress.setProgress(10);
        
        try
        {
            Response response;
            
            // A null response returns null. Only OutOfMemoryError is caught here; other exceptions
            // reach the caller.
            if (null == (response = connector.request(url, method, headers, body, true)))
            {
                return null; // Request failed.
            }

            response.ensureLoaded();
            
            progress.setProgress(30);
            
            return (handleResponse(response));
        }
        catch (OutOfMemoryError e)
        {
            System.gc();
        }
        return null; // On out of memory error we failed to load a page.
    }

    /**
     * Processes the response: either constructs a new page or handles it by the correct mime type handler.
     * @param response Server response.
     * @return Created HTML page.
     */
    private Page handleResponse(Response response)
    {
        ProgressTracker progress = this.progress;

        response.ensureLoaded();
        
        progress.setProgress(40);
        
        try
        {
            final String mimeType = response.getMimeType();

            // Check for custom mime handler
            PageHandler mimeHandler;
            
            if (null != (mimeHandler = (PageHandler)this.mimeHandlers.get(mimeType)))
            {
                return (mimeHandler.parse(response));
            }
            return (parse(response)); // Default response handling.
        }
        catch(Exception e)
        {
            // The failure message is shown only while MainApp is the current display.
            if (AppCanvas.current() instanceof MainApp)
            {
                Container.showMessage("Failed to request page "+response.getUrl()+".", null, MainApp.closeItem, null);
            }
        }
        finally
        {
            progress.setProgress(100);
            
            // The response is closed on every path, including after a successful parse.
            if (!response.isClosed())
            {
                try { response.close(); } catch(IOException ignored) { }
            }
        }
        return null; // This point is reached only on error. 
    }

    /**
     * Parse a response and create an page model based on the input data.
     * @param response Input response.
     * @return HTML page for the input data.
     * @throws PageException If parsing is not success.
     * @throws IOException For I/O errors -  forwarded to the caller.
     * @throws XmlPullParserException If the parser cannot be set up.
     */
    public final Page parse(Response response)
        throws PageException, IOException, XmlPullParserException
    {
        Page htmlPage = new Page(response.getUrl());
        
        // Starting a new parse marks any page still being parsed as done.
        synchronized (parseLock)
        {
            // Stop the page which is still being parsed.
            if (this.currentPage != null) this.currentPage.setDone(true);
            this.currentPage = htmlPage;
        }

        progress.setProgress(45);

        // If the content hasn't been modified, reuse the old page content.
        if (response.isNotModified())
        {
            // A not-modified response returns an empty page already marked done; nothing is
            // parsed.
            htmlPage.setDone(true);
            return (htmlPage);
        }

        InputStream stream;
        
        InputStreamReader  inputReader = null; // encoding
        
        ByteArrayOutputStream httpStream;

        try
        {
            // The element stack belongs to the loader: wait until the parse still using it has
            // ended, then clear it for this page.
            synchronized (parseLock)
            {
                while (parsing) try { parseLock.wait(); } catch (InterruptedException e) { }
                parsing = true;
            }
            elementStack.removeAllElements();

            //--------------------------------------------------------------
            // Read the whole response into memory
            //--------------------------------------------------------------
            
            final String encoding = response.getEncoding();
            
            int size = -1;
            
            String sizeText;
            
            if ((sizeText = response.getHeader("Content-Length")) != null)
            {
                try
                {
                    // A malformed Content-Length is treated as absent.
                    size = Integer.parseInt(sizeText.trim());
                }
                catch(NumberFormatException e)
                {
                    size = -1;
                }
            }

            stream = response.getStream();
             
            byte[] buf = new byte[2048];
            int total, cnt;
            
            // The buffer is presized to Content-Length when it is known, otherwise to 2048.
            if (size > 0)
            {
                httpStream = new ByteArrayOutputStream( size );
            }
            else
            {
                httpStream = new ByteArrayOutputStream( buf.length );
            }

            // Read until the end of the stream or until Content-Length bytes have been read.
            for (total = 0; (cnt = stream.read(buf)) >= 0 && (size == -1 || total < size); total += cnt)
            {
                httpStream.write(buf, 0, cnt);
            }
                    
            // The whole body is decoded in memory with the response encoding, so the connection
            // can be closed before parsing.
            inputReader = new InputStreamReader(new ByteArrayInputStream(httpStream.toByteArray()), encoding);
            httpStream.close();

            //--------------------------------------------------------------
            // Close the connection to the remote server
            //--------------------------------------------------------------

            try { response.close(); }
            catch(Throwable e)
            {
                // Failing to close the connection is not fatal.
            }

            progress.setProgress(50);

            //--------------------------------------------------------------
            // Initialize XML parser
            //--------------------------------------------------------------
            
            KXmlParser parser = new KXmlParser();
            
            parser.setInput(inputReader);
            // Relaxed mode lets the parser accept HTML that is not well-formed XML.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);

            //--------------------------------------------------------------
            // Parse the remote resource data
            //--------------------------------------------------------------

            int eventType = -1;
            int prevEventType = -1;
            
            Theme theme = MainApp.theme();
            
            // Default style, which is passed down to the outermost elements.
            
           Element defaultStyle = new ParagraphElement();
           defaultStyle.fgColor=theme.getColor("xhtml.fg.color");  // Default text color
           defaultStyle.bgColor=theme.getColor("xhtml.bg.color");  // Default background color
           defaultStyle.font=theme.getFont("xhtml.font");      // Default font
            
            try
            {
                while (!htmlPage.isFinished())
                {
                    // Only retrieve the event type if the previous event was handled.

                    if (eventType == prevEventType)
                    {
                        eventType = parser.getEventType();
                    }

                    // For the next request remember the current event type.
                    
                    prevEventType = eventType;
                    
                    if (eventType == KXmlParser.START_TAG)
                    {
                        // Get a tag class associated with the tag name, if we know how to handle this tag.
                        final Class tagClass;
                        
                        // Unknown tags are skipped, and their text goes to the enclosing element.
                        if ((null != (tagClass = (Class)(this.tagClasses.get(parser.getName().toLowerCase())))))
                        {
                            // Create a new instance of handler class to handle the tag
                            final Element currentElement = (Element)tagClass.newInstance();
                            
                            // Default style is only passed down to the outermost tags.
                            if (elementStack.isEmpty())
                            {
                                currentElement.inherit(defaultStyle);
                            }
                            
                            currentElement.start(this, htmlPage, parser);
                            
                            elementStack.addElement(currentElement);
                        }
                    }
                    else if (eventType == KXmlParser.END_TAG)
                    {
                        final String tagID = parser.getName().toLowerCase();

                        Element currentElement;
                        
                        // An end tag that does not match the top of the stack is ignored, and that
                        // element stays open.
                        if (((null != (currentElement = this.currentElement())) && (tagID.equals(currentElement.getTagName()))))
                        {
                            // Notify current element of the end of the tag
                            currentElement.end(htmlPage);
                            
                            // Pop the finished element from the stack.
                            int index;

                            if ((index = this.elementStack.size()) > 0)
                            {
                                currentElement = (Element)this.elementStack.lastElement();
                                this.elementStack.removeElementAt(index-1);
                            }
                            
                            // End of the html code. Stop the parsing.
                            
                            if (elementStack.isEmpty() && currentElement.getTagName().equals("html")) break;
                        }
                    }
                    else
                    if (eventType == KXmlParser.TEXT)
                    {
                        final Element currentElement = this.currentElement();
                        final String s = parser.getText();

                        // Empty text and text outside any known element are dropped.
                        if ((null != currentElement) && (s.length() > 0))
                        {
                            currentElement.addText(currentElement, s);
                        }
                    }
                    else
                    if (eventType == KXmlParser.END_DOCUMENT)
                    {
                        break;
                    }
                    
                    eventType = parser.next();
                }
            }
            catch(InterruptedIOException ignored)
            {
                // An interrupted read marks the page done. Other errors keep whatever was parsed
                // so far.
                htmlPage.setDone(true);
            }
            catch(InstantiationException ignored)
            {
            }
            catch(Exception ignored)
            {
                // Do not forward the error to the client, we will try to display at least some part of the page.
            }
            
            progress.setProgress(100);
        }
        finally
        {
            try { if (inputReader != null) inputReader.close(); } catch(Throwable ignored) { }

            // currentPage is cleared even when parsing fails, unless a newer parse has replaced it.
            synchronized (parseLock)
            {
                // The parsing is finished.
                if (this.currentPage == htmlPage) this.currentPage = null;
                parsing = false;
                parseLock.notifyAll();
            }
        }

        // Set the parsed images in the cache table
        
        this.imageCache = htmlPage.getImageCache();
        
        // Prepare the page if it is ready for rendering.
        
        if (this.renderMode == 2 && !htmlPage.isFinished())
        {
            if (null != htmlPage.root && null != htmlPage.content)
            {
                htmlPage.render(this);
            }
        }
        return (htmlPage);
    }

    // Currently open element
    public final Element currentElement()
    {
        if (elementStack.size() > 0) return ((Element)elementStack.lastElement());
        return null;
    }

    /**
     * Load the page asynchronously.
     * @param url      URL to the page.
     * @param method   HTTP method of the request.
     * @param headers  Request headers.
     * @param body     Request body.
     */
    public final void loadPageAsync(String url, String method, Hashtable headers, byte[] body)
    {
        new PageLoadThread(this, url, method, headers, body).start();
    }

    /** Load the image from the URL.
     * @param url      URL to the image.
     * @return         Loaded image.
     */
    public final Image loadImage(String url) throws InterruptedIOException
    {
        Response response = null;
        
                try
                {
                    // Any status other than 200 gives null.
                    if ((null==(response=connector.request(url, "GET", null, null, false))) || (response.getStatusCode() != 200))
                    {
                        return null; // The item is not available.
                    }
                    Image image = null;
                    
                    InputStream stream;
                    String text;
                    //--------------------------------------------------------------
                    // Load the image from the received response
                    //--------------------------------------------------------------
                    if ((null != (text = response.getHeader("Content-Length"))))
                    {
                        // Load the image by reading content to the fixed size buffer.
                        
                        int size,       // Request resource size
                            total, cnt; // Number of bytes read

                        // Loading is refused if size is 0 or less, or if twice the size exceeds
                        // free memory. Example: 300000 bytes needs over 600000 free. The refusal
                        // and a non-numeric length are caught below, and null is returned.
                        if ((size = Integer.parseInt(text.trim())) <= 0 || (size << 1 > Runtime.getRuntime().freeMemory()))
                        {
                            throw (new Exception("Not enought memory to load image."));
                        }
                        
                        final byte[] data = new byte[size];
                        total = cnt = 0;
                        
                        stream = response.getStream();
                        
                        // Stops at end of stream or once size bytes are read. Partial data is
                        // still decoded.
                        while((cnt != -1) && (total < size))
                        {
                            if ((cnt = stream.read(data, total, size - total)) > 0)
                            {
                                total += cnt;
                            }
                        }
                        // Create an image if data was loaded
                        if (total > 0)
                        {
                            image = Image.createImage(data, 0, total);
                        }
                    }
                    else
                    {
                        // Load the image from the input stream.
                        image = Image.createImage(response.getStream());
                    }
                    return image;
                }
                catch(OutOfMemoryError e)
                {
                    // Out of memory and all other errors give null. Only InterruptedIOException
                    // reaches the caller.
                    System.gc();
                }
                catch(Throwable ignored)
                {
                    // Only an interrupted read is passed on to the caller.
                    if (ignored instanceof InterruptedIOException)
                    {
                        throw (InterruptedIOException)ignored;
                    }
                }
                finally
                {
                    // The response is closed on every path.
                    try { if (response != null) response.close(); } catch(Exception ignored) { }
                }
        return null; // The image can't be loaded.
    }

    /**
     * Get the connector used for data request. 
     * @return The connector used for data request.
     */
    public final Connector getConnector()
    {
        return (connector);
    }

    /** 
     * Gets the image associated with the name from the cache table.
     * @param name Image name.
     * @return Image from the cache or null if no image with such name. 
     */
    public final Image getImage(String name)
    {
        return (imageCache != null ? (Image)(imageCache.get(name)) : null);
    }

    /**
     * Clears the cache table to free the browser memory.
     */
    public final void reset()
    {
        // Only the connector cache is cleared; imageCache is kept.
        connector.clearCache();
    }

    /**
     * Lets other classes wait on loadLock for loadPage to begin.
     */
    static Object getLoadLock(HtmlPageLoader loader) {
        return loader.loadLock;
    }
}
