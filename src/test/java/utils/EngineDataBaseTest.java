/*
 * Checks the record store EngineDataBase opens on a fresh phone: three records, a registration
 * number of "-1" and the first-run time in milliseconds. After a restart, a new EngineDataBase
 * reads that same time back.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import phone.Phone;

public class EngineDataBaseTest
{
    @Test
    public void theFirstRunPadsTheStoreWithUnsetRecordsAndKeepsItsTime() throws Exception
    {
        long before = System.currentTimeMillis();
        Phone.start();
        EngineDataBase dataBase = new EngineDataBase();
        assertEquals(3, dataBase.getTotalRecords());
        assertEquals("-1", new String(dataBase.getRegistrationNumber()));
        String firstRun = new String(dataBase.getTime());
        long time = Long.parseLong(firstRun);
        assertEquals(true, time >= before && time <= System.currentTimeMillis());
        // The pause makes a time written again after the restart differ from firstRun.
        Thread.sleep(5);
        Phone.restart();
        assertEquals(firstRun, new String(new EngineDataBase().getTime()));
        // The count is still 3 after reopening, so the second open added no records.
        assertEquals(3, dataBase.getTotalRecords());
    }
}
