/*
 * Checks the search history kept per business type. The newest search comes first, a repeated
 * keyword moves to the top instead of being stored twice, and only a capped number of records is
 * kept. Clearing one type leaves the other untouched.
 */
package com.nd.sdp.slp.datastore;

import static org.junit.Assert.assertEquals;

import com.nd.sdp.slp.datastore.realmdata.SearchRecord;
import com.nd.sdp.slp.datastore.realmdata.SearchRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchRecordDaoTest {

    /**
     * Keywords of one type, in the order queryRecords returns them.
     */
    private static List<String> keywords(String bizType) {
        List<String> keywords = new ArrayList<>();
        for (SearchRecord record : SearchRecordDao.queryRecords(bizType)) {
            keywords.add(record.keyword);
        }
        return keywords;
    }

    @Test
    public void newestSearchesComeFirstRepeatsMoveUpAndOnlyTheNewestAreKept() {
        // Both types are cleared first, so what is checked comes only from the adds below.
        SearchRecordDao.clearRecords("exam");
        SearchRecordDao.clearRecords("res");
        SearchRecordDao.add("fractions", "exam", 3);
        SearchRecordDao.add("angles", "exam", 3);
        SearchRecordDao.add("poems", "res", 3);
        SearchRecordDao.add("fractions", "exam", 3);
        SearchRecordDao.add("circles", "exam", 3);
        SearchRecordDao.add("areas", "exam", 3);

        // Trace with a cap of 3: fractions; then angles, fractions; the repeat of fractions moves
        // it above angles; then circles, fractions, angles; finally areas pushes angles out.
        assertEquals(java.util.Arrays.asList("areas", "circles", "fractions"), keywords("exam"));
        assertEquals(java.util.Arrays.asList("poems"), keywords("res"));

        SearchRecordDao.clearRecords("exam");
        assertEquals(0, keywords("exam").size());
        assertEquals(1, keywords("res").size());
    }
}
