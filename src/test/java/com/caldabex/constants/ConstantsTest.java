/*
 * Checks that the formatters keyed by language code write dates day-first for "es" and year-first
 * for "eu", with and without time, and that an unknown code has no formatter.
 */
package com.caldabex.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.GregorianCalendar;

import org.junit.Test;

public class ConstantsTest {

	@Test
	public void formatters() {
		// GregorianCalendar months start at 0, so month 2 is March, hence the 03 in every expected
		// string.
		java.util.Date fecha = new GregorianCalendar(2024, 2, 5, 14, 7).getTime();
		assertEquals("05/03/2024", Constants.DATE_FORMATTERS.get("es").format(fecha));
		assertEquals("2024/03/05", Constants.DATE_FORMATTERS.get("eu").format(fecha));
		assertEquals("05/03/2024 14:07", Constants.DATETIME_FORMATTERS.get("es").format(fecha));
		assertEquals("2024/03/05 14:07", Constants.DATETIME_FORMATTERS.get("eu").format(fecha));
		assertNull(Constants.DATE_FORMATTERS.get("en"));
	}
}
