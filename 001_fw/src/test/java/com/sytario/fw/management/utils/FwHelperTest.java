/*
 * Exercises FwHelper, DataFormatter, the FwSort comparators and FwQueue through their public
 * calls, using fixed inputs and expected strings. The one test that changes the default time zone
 * restores it in a finally block.
 */
package com.sytario.fw.management.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sytario.fw.data.DataFormatter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The formatting helpers through their public calls.
 */
public class FwHelperTest {

	@Test
	public void formatsValuesForPagesAndSql() throws Exception {
		// formatSSN masks all but the last four digits. Ten-digit phone numbers get the area code
		// in parentheses; seven-digit ones get a space after the first three digits.
		assertEquals("XXX-XX-6789", FwHelper.formatSSN("123456789"));
		assertEquals("(012)345 6789", FwHelper.formatPhoneNumber("0123456789"));
		assertEquals("012 3456", FwHelper.formatPhoneNumber("0123456"));
		assertEquals("01234-5678", FwHelper.formatZipCode("012345678"));
		assertEquals("O''Neil", FwHelper.correctSingleQuote(" O'Neil "));
		assertEquals("", FwHelper.correctNull(null));
		// An unparsable string yields the given default, here 7.
		assertEquals(7, FwHelper.parseInt("x", 7));
		// With false the match ignores case, so both X and x are replaced; with true only the
		// lower-case x is replaced.
		assertEquals("a-b-c", FwHelper.replaceAll("aXbxc", "x", "-", false));
		assertEquals("a-bXc", FwHelper.replaceAll("axbXc", "x", "-", true));
		// The string is trimmed and split; blank input yields null, not an empty array.
		assertArrayEquals(new String[] {"a", "b"}, FwHelper.getStringArrayFromTokeinzedString(" a,b ", ","));
		assertNull(FwHelper.getStringArrayFromTokeinzedString(" ", ","));
		Timestamp ts = Timestamp.valueOf("2024-03-05 14:07:00");
		// getDateFromTimestamp puts the day before the month, and the time version adds a 12-hour
		// clock with AM or PM.
		assertEquals("05/03/2024", FwHelper.getDateFromTimestamp(ts));
		assertEquals("05/03/2024 02:07 PM", FwHelper.getDateAndTimeFromTimestamp(ts));
		assertEquals("2024-03-05", DataFormatter.convertTimestamp(ts, "yyyy-MM-dd"));
		// formatString wraps the value in single quotes and doubles any quote inside it.
		assertEquals("'it'", DataFormatter.formatString("it"));
		assertEquals("'O''Neil'", DataFormatter.formatString("O'Neil"));
		// convertToTimestamp reads the month first, with a 24-hour time; text it cannot parse
		// gives null.
		assertEquals(ts, DataFormatter.convertToTimestamp("03/05/2024 14:07:00"));
		assertNull(DataFormatter.convertToTimestamp("not a date"));
	}

	@Test(timeout = 10000)
	public void usDatesAndCharacterReplacement() throws Exception {
		// The US string is read month first and yields midnight.
		assertEquals(Timestamp.valueOf("2024-03-05 00:00:00"), FwHelper.getDateFromUSFormattedDateTimeString("03/05/2024", "/", ":"));
		assertEquals("O''Neil", new FwHelper().replaceCharacter("O'Neil", '\'', "''"));
		TimeZone zone = TimeZone.getDefault();
		try {
			// a zone whose clock now shows 12:05:30
			long now = System.currentTimeMillis() % 86400000L;
			// now is the number of milliseconds since UTC midnight, and the offset moves it to
			// 12:05:30. Worked example: at 10:00 UTC, now is 36,000,000, so the offset is
			// (43,200,000 + 330,000 - 36,000,000 + 86,400,000) mod 86,400,000 = 7,530,000.
			int offset = (int) ((12 * 3600000L + 330000L - now + 86400000L) % 86400000L);
			// An offset over twelve hours is replaced by the same clock time a day less, a
			// negative offset. The 30 seconds past 12:05 leave time for the call before the minute
			// changes.
			TimeZone.setDefault(new SimpleTimeZone(offset > 43200000 ? offset - 86400000 : offset, "NOON"));
			assertTrue(FwHelper.getUSCurrentDateAndTime(), FwHelper.getUSCurrentDateAndTime().endsWith(" 12:05 PM"));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void sortsNumbersStringsAndTimestampsWithNulls() {
		// Integer, Double and Long compare by value; null comes first in ascending order and last
		// in descending order.
		List numbers = new ArrayList(Arrays.asList(new Object[] {new Integer(3), null, new Double(1.5), new Long(2)}));
		Collections.sort(numbers, new FwSort.ByNumberAscending());
		assertEquals(Arrays.asList(new Object[] {null, new Double(1.5), new Long(2), new Integer(3)}), numbers);
		Collections.sort(numbers, new FwSort.ByNumberDescending());
		assertEquals(Arrays.asList(new Object[] {new Integer(3), new Long(2), new Double(1.5), null}), numbers);

		List strings = new ArrayList(Arrays.asList(new String[] {"10", "9", "100"}));
		Collections.sort(strings, new FwSort.ByStringAscending());
		// Plain string order puts 100 before 9; the comparator that treats strings as numbers
		// gives 9, 10, 100.
		assertEquals(Arrays.asList(new String[] {"10", "100", "9"}), strings);
		Collections.sort(strings, new FwSort.ByStringAscendingTreatedAsNumber());
		assertEquals(Arrays.asList(new String[] {"9", "10", "100"}), strings);

		Timestamp early = Timestamp.valueOf("2020-01-01 00:00:00");
		Timestamp late = Timestamp.valueOf("2021-01-01 00:00:00");
		List times = new ArrayList(Arrays.asList(new Timestamp[] {late, early}));
		Collections.sort(times, new FwSort.ByTimestampAscending());
		assertEquals(Arrays.asList(new Timestamp[] {early, late}), times);

		List objects = new ArrayList(Arrays.asList(new Object[] {"b", null, "a"}));
		// The object comparators place null the same way the number comparators do.
		Collections.sort(objects, new FwSort.ByObjectAscending());
		assertEquals(Arrays.asList(new Object[] {null, "a", "b"}), objects);
		objects = new ArrayList(Arrays.asList(new Object[] {"a", null, "b"}));
		Collections.sort(objects, new FwSort.ByObjectDescending());
		assertEquals(Arrays.asList(new Object[] {"b", "a", null}), objects);
	}

	@Test
	public void queueIsFirstInFirstOut() {
		FwQueue queue = new FwQueue();
		// pop on an empty queue returns null.
		assertNull(queue.pop(1));
		queue.push("a");
		// Pushing an array adds each of its elements, as the toString result abc shows.
		queue.push(new Object[] {"b", "c"});
		assertEquals("abc", queue.toString());
		assertArrayEquals(new Object[] {"a", "b"}, queue.pop(2));
		// Asking for two elements with only one left returns two nulls and leaves the element in
		// place, as the size check shows.
		assertArrayEquals(new Object[] {null, null}, queue.pop(2));
		assertEquals(1, queue.size());
		assertArrayEquals(new Object[] {"c"}, queue.popAll());
		// popAll on an emptied queue returns null.
		assertNull(queue.popAll());
	}
}
