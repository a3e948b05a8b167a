/*
 * Unit tests that need no server. Each test builds its object, drives it through a few states and
 * checks the results. One test sets the JVM default zone to UTC so that formatted dates don't
 * depend on the machine.
 */
package Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.ParseException;
import java.util.Date;
import java.util.TimeZone;

/**
 * PackageResult's paging, WebServiceResponse's accepted types, StringHelper and DateHelper.
 */
public class CommonTest {

    @Test
    public void packageResultPagesUntilTheCountIsLoaded() {
        PackageResult<String> result = new PackageResult<String>();
        // With a count of 17 and 15 items loaded, the first page is full. Two more items remain,
        // and item 14 counts as the last in the list.
        result.setCount(17);
        for (int i = 0; i < 15; i++) result.add("item" + i);
        assertEquals(0, result.getStartIndex());
        assertEquals(15, result.getPageSize());
        assertTrue(result.hasMoreObjectsToLoad());
        assertTrue(result.isLastItemInList(result.getList().get(14)));

        // Moves the start index by one page of 15; the last two items then bring the list up to
        // the count.
        result.increment();
        assertEquals(15, result.getStartIndex());
        result.add("item15");
        result.add("item16");
        assertFalse(result.hasMoreObjectsToLoad());

        // While searching, nothing more loads, and the getting-more flag reads false even after
        // being set.
        result.setIsSearching(true);
        result.setCount(40);
        result.setIsGettingMoreItems(true);
        assertFalse(result.hasMoreObjectsToLoad());
        assertFalse(result.isGettingMoreItems());
    }

    @Test
    public void packageResultAsksForTheLatestItemAloneAndRevertsItsList() {
        PackageResult<String> result = new PackageResult<String>();
        result.increment();
        result.setShouldGetLatestItem(true);
        // This increment, made while the latest item is wanted, doesn't move the start. Once the
        // flag is off, the start reads 15, the value after the first increment.
        result.increment();
        assertEquals(0, result.getStartIndex());
        assertEquals(1, result.getPageSize());
        result.setShouldGetLatestItem(false);
        assertEquals(15, result.getStartIndex());

        result.add("a");
        result.add("b");
        result.getList().remove("a");
        // revert restores the list as it was before "a" was removed.
        result.revert();
        assertEquals("[a, b]", result.getList().toString());
    }

    @Test
    public void onlyResponseTypesOneFourFiveAndEightAreAccepted() {
        for (int type = 0; type < 10; type++) {
            // Types 0 to 9 are tried; only 1, 4, 5 and 8 count as valid.
            boolean accepted = type == 1 || type == 4 || type == 5 || type == 8;
            assertEquals("type " + type, accepted, new WebServiceResponse("", type).isValid());
        }
    }

    @Test
    public void phoneNumbersLoseEveryPlusOneAndAllButDigits() {
        assertEquals("5550102000", StringHelper.getCleanPhoneNumberFormat("+1 (555) 010-2000"));
        // A +1 in the middle is removed too, and then the dash, leaving the seven digits.
        assertEquals("5552000", StringHelper.getCleanPhoneNumberFormat("555+1-2000"));
        assertNull(StringHelper.getCleanPhoneNumberFormat(null));
        assertEquals("", StringHelper.getCleanPhoneNumberFormat(""));
    }

    @Test
    public void datesTakeTheirFormsAndTheServiceUtcFormIsRead() throws Exception {
        // This changes the default zone for the whole JVM, not just for this test.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Date date = DateHelper.getDateFromUtcString("2027-01-12T13:20:05Z");
        assertEquals(1799760005000L, date.getTime());

        assertEquals("01-12-2027 1:20:05 PM", StringHelper.getDateTimeString(date));
        assertEquals("01/12/2027", StringHelper.getFormattedDateString(date));
        assertEquals("01-12-2027", StringHelper.getDateString(date));
        assertEquals("01/12/2027 at 1:20 PM", StringHelper.getFormattedDateTimeString(date));
        // The date-time text above, url-encoded: slashes, colons and the space become %2F, %3A and
        // +.
        assertEquals("01%2F12%2F2027+1%3A20%3A05+PM", StringHelper.getDateTimeUrlString(date));
        assertEquals("Tuesday", StringHelper.getDayStringFromDate(date));
    }

    @Test(expected = ParseException.class)
    public void aDateInAnotherFormIsRefused() throws Exception {
        DateHelper.getDateFromUtcString("01/12/2027 1:20 PM");
    }
}
