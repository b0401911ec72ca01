/*
 * Decodes binary server messages by their type code and forwards the decoded values to the page
 * store it owns. For each type the fields are read from the message stream in a fixed order, so
 * the read sequence in each case must match the sender's layout exactly. Type codes without a case
 * are ignored without reading anything. Any exception while reading, such as a message that ends
 * early, is swallowed, leaving earlier page-store calls applied and skipping the rest. init
 * registers this instance as the registry's message handler.
 */
import java.util.Vector;

public final class ServerMessageHandler implements MessageListener
{
    /**
     * Created once by the constructor and the only target of every decoded update.
     */
    private PageStore pageStore;       ///< Page model.
    
    public ServerMessageHandler() {
        this.pageStore = new PageStore();
    }
    
    /**
     * Process the page messages and add them into the page store.
     * @param message Message to process.
     */
    public final void handleMessage(Message message) {
        // Every read is inside this try, so a malformed or short message stops silently at the
        // failing read.
        try {
            switch (message.type) {
                case 8: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int version = message.getStream().readInt();
                    int orgID = message.getStream().readInt();
                    Vector pageList = new Vector();
                    // Entries are read until the stream has no bytes left, so the list length
                    // comes from the message size, not a count field.
                    while(message.getStream().available() > 0) {
                        PageEntry entry = new PageEntry();
                        entry.id = message.getStream().readInt();
                        // An id of -1 carries no further fields; it gets an empty title and is
                        // still added to the list.
                        if (entry.id == -1) {
                            entry.setTitle("");
                        }
                        else {
                            entry.setTitle(message.getStream().readUTF());
                            entry.setDate(message.getStream().readLong());
                            entry.style = message.getStream().readShort();
                            entry.setSize(message.getStream().readInt());
                            entry.selected = message.getStream().readBoolean();
                            // Update the current entry from the received one.
                            if (entry.id == Core.currentEntry.id) {
                                // Only the title and size are copied to the current entry; date,
                                // style and selection are not.
                                Core.currentEntry.setTitle(entry.getTitle());
                                Core.currentEntry.setSize(entry.getSize());
                            }
                        }
                        pageList.addElement(entry);
                    }
                    // The list is handed over only after all entries are read, so a failure inside
                    // the loop sets no list at all.
                    this.pageStore.setPageList(source, category, version, orgID, pageList);
                }
                break;

                case 9: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int version = message.getStream().readInt();
                    // Read after the version, but passed to setPageTitle before it.
                    String cmd = message.getStream().readUTF();
                    this.pageStore.setPageTitle(source, category, cmd, version);
                }
                break;
                
                case 11: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int entryid = message.getStream().readInt();
                    this.pageStore.removePage(source, category, entryid);
                }
                break;

                case 12: {
                    // Unlike the list message, this one carries no category and no selection flag;
                    // the new entry starts unselected with index -1.
                    PageEntry entry = new PageEntry();
                    byte source = message.getStream().readByte();
                    entry.id = message.getStream().readInt();
                    entry.setTitle(message.getStream().readUTF());
                    entry.setDate(message.getStream().readLong());
                    entry.style = message.getStream().readShort();
                    entry.setSize(message.getStream().readInt());
                    entry.selected = false;
                    entry.index = -1;
                    this.pageStore.addPage(source, entry);
                }
                break;

                case 14: {
                    int entryID = message.getStream().readInt();
                    int selIndex = message.getStream().readInt();
                    this.pageStore.setPageIndex(entryID, selIndex);
                }
                break;

                case 16: {
                    int entryID = message.getStream().readInt();
                    boolean bEnabled = message.getStream().readBoolean();
                    this.pageStore.setEnabled(entryID, bEnabled);
                }
                break;

                case 20: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int entryID = message.getStream().readInt();
                    byte mode = message.getStream().readByte();
                    Vector slots = new Vector();
                    // Exactly two slot bytes are read, whatever the rest of the message holds.
                    for (int i=0; i<2; i++) {
                        slots.addElement(new SlotValue(message.getStream().readByte(), true));
                    }
                    this.pageStore.setSlots(source, category, mode, slots, entryID);
                }
                break;

                case 21: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    byte type = message.getStream().readByte(); // 0-value; 1-flag; 2-values.
                    int entryID = message.getStream().readInt();
                    // Any type other than 0, 1 or 2 reads nothing after the entry id.
                    if (type == 0) {
                        byte value = message.getStream().readByte();
                        this.pageStore.setValue(source, category, entryID, value);
                    }
                    else
                    if (type == 1) {
                        byte flag = message.getStream().readByte();
                        this.pageStore.setFlag(source, category, entryID, flag);
                    }
                    else
                    if (type == 2) {
                        byte values = message.getStream().readByte();
                        Vector slots = new Vector();
                        // The count is a signed byte, so a negative value yields an empty slot
                        // list.
                        for (int i=0; i<values; i++) {
                            slots.addElement(new SlotValue(message.getStream().readByte(), true));
                        }
                        this.pageStore.setValues(source, category, entryID, slots);
                    }
                }
                break;

                case 24: {
                    byte sub1 = message.getStream().readByte();
                    byte sub2 = message.getStream().readByte();
                    int idStart = message.getStream().readInt();
                    int idEnd = message.getStream().readInt();
                    this.pageStore.setRange(sub1, sub2, idStart, idEnd);
                }
                break;

                case 50: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    byte count;
                    // Each row holds seven ints: the id, a child count and up to five child bytes,
                    // prefilled with -1. Example: id 42 with children 3 and 4 becomes {42, 2, 3,
                    // 4, -1, -1, -1}. A negative count throws here and the message is dropped by
                    // the outer catch.
                    int[][] children = new int[count = message.getStream().readByte()][7];
                    for (int i=0; i<count; i++) {
                        for (int j=0; j<7; j++) {
                            children[i][j] = -1;
                        }
                    }
                    for (int i=0; i<count; i++) {
                        children[i][0] = message.getStream().readInt();
                        children[i][1] = message.getStream().readByte();
                        // A child count above five runs past the seven-slot row and throws, which
                        // drops the whole message before setTable.
                        for (int j=0; j<children[i][1]; j++) {
                            children[i][j+2] = message.getStream().readByte();
                        }
                    }
                    this.pageStore.setTable(source, category, children, count);
                }
                break;

                case 62: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    byte cols = message.getStream().readByte();
                    byte count;
                    // Same row layout as the table message, with a column count read before the
                    // row count.
                    int[][] children = new int[count = message.getStream().readByte()][7];
                    for (int i = 0; i < count; i++) {
                        for (int j = 0; j < 7; j++) {
                            children[i][j] = -1;
                        }
                    }
                    for (int i = 0; i < count; i++) {
                        children[i][0] = message.getStream().readInt();
                        children[i][1] = message.getStream().readByte();
                        for (int j = 0; j < children[i][1]; j++) {
                            children[i][j+2] = message.getStream().readByte();
                        }
                    }
                    this.pageStore.setGrid(source, category, cols, count, children);
                }
                break;

                case 52: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int entryID = message.getStream().readInt();
                    int version = message.getStream().readInt();
                    String label = message.getStream().readUTF();
                    this.pageStore.setLabel(source, category, entryID, version, label);
                }
                break;

                case 80: {
                    byte source = message.getStream().readByte();
                    byte category = message.getStream().readByte();
                    int versAll = message.getStream().readInt();
                    int versCols = message.getStream().readInt();
                    this.pageStore.setBounds(source, category, versAll, versCols);
                }
                break;

                case 91: {
                    int entryID = message.getStream().readInt();
                    String cmd = message.getStream().readUTF();
                    this.pageStore.setText(entryID, cmd);
                }
                break;

                case 101: {
                    byte type = message.getStream().readByte();
                    if (type == 0) {
                        int cmd = message.getStream().readInt();
                        int value = message.getStream().readInt();

                        // Unsent parameters stay -1; two trailing ints give {a, b, -1, -1}. More
                        // than four trailing ints overflow the array and the editor is not
                        // updated.
                        int[] params = new int[4];
                        for (int i = 0; i < 4; i++) {
                            params[i] = -1;
                        }

                        // Read command parameters.
                        int count = 0;
                        while (message.getStream().available() > 0) {
                            params[count] = message.getStream().readInt();
                            ++count;
                        }
                        // Update the editor section.
                        Layout.getEditor().update(cmd, params, value);
                    }
                    else
                    if (type == 1) {
                        // Type 1 carries only an error string, which is shown through the core;
                        // other types do nothing.
                        String msg = message.getStream().readUTF(); // Get the error message.
                        Core.showError(msg);
                    }
                }
                break;
            }
        }
        catch (Exception ignored) { }
    }

    public final boolean isSuccess(byte type) {
        // Only type 2 counts as success.
        return (type == 2);
    }

    public final void init() {
        // Sets the mode and title, then makes this instance the registered message handler.
        Config.mode = 1;
        Core.appTitle = StringTable.get(398);
        ServiceRegistry.messageHandler = this;
    }
}
