/*
 * Keeps named string values as records in the record store "data0", each record holding the name
 * and then the value, both written with writeUTF. get and put each open the store and use find,
 * which scans every record and decodes its name, to locate the record for a name. put overwrites
 * that record's bytes when the name exists and adds a new record when it does not. Any exception
 * is swallowed: get then returns null, and put and clear do nothing. clear deletes the whole store
 * "data" + n, so clear(0) removes every value that get and put use.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Named values kept in the device's record store; each record holds a name and its value.
 */
public final class Storage
{
    /**
     * @return The value stored under name, or null.
     */
    public static String get(String name)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore("data0", true);
            try
            {
                int id = find(store, name);
                // Index 1 of the decoded pair is the value; a negative id means no record has this
                // name.
                return id < 0 ? null : read(store.getRecord(id))[1];
            }
            finally
            {
                // The finally block closes the store both after a read and when find or the read
                // throws.
                store.closeRecordStore();
            }
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static void put(String name, String value)
    {
        try
        {
            RecordStore store = RecordStore.openRecordStore("data0", true);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(name);
            out.writeUTF(value);
            byte[] data = bytes.toByteArray();
            int id = find(store, name);
            // find returns -1 when no record matches, so a new name gets a new record and an
            // existing name is updated in place.
            if (id < 0)
            {
                store.addRecord(data, 0, data.length);
            }
            else
            {
                store.setRecord(id, data, 0, data.length);
            }
            store.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Deletes every value of store n.
     */
    public static void clear(int n)
    {
        try
        {
            RecordStore.deleteRecordStore("data" + n);
        }
        catch (Exception e)
        {
        }
    }

    private static int find(RecordStore store, String name) throws Exception
    {
        // With no filter and no comparator, the records come in no particular order, so a lookup
        // costs one decode per record.
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement())
        {
            int id = records.nextRecordId();
            if (read(store.getRecord(id))[0].equals(name))
            {
                return id;
            }
        }
        return -1;
    }

    private static String[] read(byte[] data) throws Exception
    {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // Reads the two strings in the order put wrote them: the name first, then the value.
        return new String[] { in.readUTF(), in.readUTF() };
    }
}
