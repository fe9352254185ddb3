/*
 * Checks the general helpers of Utilities: emptiness tests, null-safe equality, parsing text to
 * Integer and Long, padding, concatenation, interval comparison, accent-free uppercase, and
 * Spanish-style amount formatting and parsing.
 */
package com.caldabex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void emptyAndEquals() {
		// Whitespace-only text counts as empty, and zero counts as an empty number just like null.
		assertTrue(Utilities.isEmpty(" \t"));
		assertFalse(Utilities.isEmpty(" a "));
		assertTrue(Utilities.isEmptyNumber(null));
		assertTrue(Utilities.isEmptyNumber(0L));
		assertFalse(Utilities.isEmptyNumber(7));
		assertTrue(Utilities.isEmptyList(Collections.emptyList()));
		assertFalse(Utilities.isEmptyList(Arrays.asList(1)));
		assertTrue(Utilities.areEquals(null, null));
		// Equality is null-safe: two nulls are equal, and null against a value is not.
		assertFalse(Utilities.areEquals(null, "a"));
		assertTrue(Utilities.areEquals("a", "a"));
	}

	@Test
	public void string2IntegerAndLong() {
		assertEquals(Integer.valueOf(-42), Utilities.string2Integer("-42"));
		// Decimal or blank text gives null instead of throwing.
		assertNull(Utilities.string2Integer("1.5"));
		assertNull(Utilities.string2Integer(" "));
		assertEquals(Long.valueOf(9000000000L), Utilities.string2Long("9000000000"));
		assertNull(Utilities.string2Long("doce"));
	}

	@Test
	public void pad() {
		assertEquals("  ab", Utilities.padLeft("ab", 4));
		assertEquals("ab  ", Utilities.padRight("ab", 4));
		assertEquals("007", Utilities.padString("7", 3, '0', true));
		// When the text is too long, true keeps its last characters and false keeps its first.
		// Null is padded to the full width.
		assertEquals("345", Utilities.padString("12345", 3, '0', true));
		assertEquals("123", Utilities.padString("12345", 3, '0', false));
		assertEquals("**", Utilities.padString(null, 2, '*', false));
	}

	@Test
	public void concatAndListContainsAsString() {
		// A null argument is written as the text "null".
		assertEquals("ab1null", Utilities.concat("a", "b", "1", null));
		// List items are compared by their text form, and null items are skipped instead of
		// matching "null".
		assertTrue(Utilities.listContainsAsString(Arrays.asList(null, 5), "5"));
		assertFalse(Utilities.listContainsAsString(Arrays.asList(null, 5), "null"));
	}

	@Test
	public void isOverlappedInterval() {
		assertTrue(Utilities.isOverlappedInterval(1L, 10L, 3L, 8L));
		assertTrue(Utilities.isOverlappedInterval(3L, 8L, 1L, 10L));
		// Null bounds on the first interval count as true.
		assertTrue(Utilities.isOverlappedInterval(null, null, 3L, 8L));
		assertTrue(Utilities.isOverlappedInterval(3L, 5L, 3L, 8L));
		// 1-5 against 3-8 is expected to give false even though both hold 3 to 5, while a shared
		// start with the first inside the second gives true.
		assertFalse(Utilities.isOverlappedInterval(1L, 5L, 3L, 8L));
		assertFalse(Utilities.isOverlappedInterval(1L, 2L, 3L, 4L));
	}

	@Test
	public void upperTranslateString() {
		// Accents and the diaeresis are removed, but Ñ is kept.
		assertEquals("AEIOUU AÑO", Utilities.upperTranslateString("áéíóúü año"));
		assertEquals(" ", Utilities.upperTranslateString(" "));
	}

	@Test
	public void importes() {
		// Rounding to one decimal turns 1234567.89 into 1.234.567,9, and zero still shows both
		// decimals.
		assertEquals("1.234.567,9", Utilities.formatImporteToString(new BigDecimal("1234567.89"), 1));
		assertEquals("0,00", Utilities.formatImporteToString(BigDecimal.ZERO, 2));
		assertNull(Utilities.formatImporteToString(null, 2));
		assertEquals(new BigDecimal("1234.56"), Utilities.formatStringToImporte("1.234,56"));
		// Two commas or empty text give null instead of a number.
		assertNull(Utilities.formatStringToImporte("1,2,3"));
		assertNull(Utilities.formatStringToImporte(""));
	}
}
