/*
 * Opens the record store on construction, creating it if absent, and reads and writes records by
 * fixed ids. Failures either print their stack trace or fall back to a count of 0 or the "-1"
 * value.
 */
package utils;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The engine's record store. Record 1 holds the registration number and record 2 the first-run
 * time; "-1" marks a record that is not set.
 */
public class EngineDataBase
{
    private static final byte[] UNSET = "-1".getBytes();

    private RecordStore store;

    public EngineDataBase()
    {
        try {
            store = RecordStore.openRecordStore("EngineData", true);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public int getTotalRecords()
    {
        try {
            return store.getNumRecords();
        } catch (RecordStoreException e) {
            return 0;
        }
    }

    /** Adds "-1" records until the store holds three. */
    public void addGarbageRecords()
    {
        try {
            // Record ids start at 1 and rise with each add, so a new store gets ids 1, 2 and 3. A
            // store that already holds three or more records is left unchanged.
            while (store.getNumRecords() < 3) {
                store.addRecord(UNSET, 0, UNSET.length);
            }
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public byte[] getTime()
    {
        return getRecord(2);
    }

    public byte[] getRegistrationNumber()
    {
        return getRecord(1);
    }

    public void setRecord(String data, int recordId)
    {
        byte[] bytes = data.getBytes();
        try {
            // Replaces the data of an existing record. An id with no record throws
            // InvalidRecordIDException, a RecordStoreException, so it is only printed.
            store.setRecord(recordId, bytes, 0, bytes.length);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    private byte[] getRecord(int recordId)
    {
        try {
            return store.getRecord(recordId);
        } catch (RecordStoreException e) {
            // A missing or unreadable record reads as "-1", the same as a record never written.
            return UNSET;
        }
    }
}
