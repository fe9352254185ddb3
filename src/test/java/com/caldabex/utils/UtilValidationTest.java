/*
 * Checks the format and checksum validators of UtilValidation against valid and invalid samples:
 * numbers, decimals, URLs, e-mails, phone numbers, Spanish NIF and CIF, IBAN and bank account
 * control digits.
 */
package com.caldabex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilValidationTest {

	@Test
	public void isNumberAndIsDecimal() {
		assertTrue(UtilValidation.isNumber("-12"));
		assertFalse(UtilValidation.isNumber("1.5"));
		assertFalse(UtilValidation.isNumber(null));
		// A null separator means a dot, so a comma only passes when it is given as the separator.
		assertTrue(UtilValidation.isDecimal("12.50", null));
		assertFalse(UtilValidation.isDecimal("12,50", null));
		assertTrue(UtilValidation.isDecimal("12,50", ","));
		assertFalse(UtilValidation.isDecimal("1.2.3", null));
		assertFalse(UtilValidation.isDecimal("12.a", null));
		// Blank input fails rather than counting as a number.
		assertFalse(UtilValidation.isDecimal(" ", null));
	}

	@Test
	public void isValidURL() {
		assertTrue(UtilValidation.isValidURL("http://www.example.com"));
		assertTrue(UtilValidation.isValidURL("https://example.com:8080/a?b=c"));
		assertFalse(UtilValidation.isValidURL("no es una url"));
		assertFalse(UtilValidation.isValidURL(" "));
	}

	@Test
	public void isValidEmail() {
		assertTrue(UtilValidation.isValidEmail("ana@example.com"));
		assertFalse(UtilValidation.isValidEmail("ana.example.com"));
		assertFalse(UtilValidation.isValidEmail(""));
	}

	@Test
	public void isValidPhone() {
		// A leading plus is allowed. Eight digits pass but seven do not, and spaces between digits
		// are rejected.
		assertTrue(UtilValidation.isValidPhone("+34911234567"));
		assertTrue(UtilValidation.isValidPhone("91123456"));
		assertFalse(UtilValidation.isValidPhone("9112345"));
		assertFalse(UtilValidation.isValidPhone("91 123 45 67"));
		assertFalse(UtilValidation.isValidPhone(null));
	}

	@Test
	public void isValidNif() {
		assertTrue(UtilValidation.isValidNif("87654333E"));
		// A leading X, Y or Z is accepted, and so is a lowercase control letter.
		assertTrue(UtilValidation.isValidNif("x0000000t"));
		assertTrue(UtilValidation.isValidNif("Y0000001S"));
		assertTrue(UtilValidation.isValidNif("Z1234567R"));
		// The same digits with a different control letter fail, and so do seven digits with a
		// letter.
		assertFalse(UtilValidation.isValidNif("87654333K"));
		assertFalse(UtilValidation.isValidNif("8765432X"));
		assertFalse(UtilValidation.isValidNif(null));
	}

	@Test
	public void isValidCif() {
		// The control character may be a digit or a letter depending on the document, and
		// lowercase input passes.
		assertTrue(UtilValidation.isValidCif("A58818501"));
		assertTrue(UtilValidation.isValidCif("q2826000h"));
		assertTrue(UtilValidation.isValidCif("B76543214"));
		assertFalse(UtilValidation.isValidCif("A5881850A"));
		assertFalse(UtilValidation.isValidCif("Q28260008"));
		assertFalse(UtilValidation.isValidCif("B76543215"));
		assertFalse(UtilValidation.isValidCif("I76543214"));
	}

	@Test
	public void isValidIBAN() {
		// Spaces around the code are ignored, but spaces inside it make it invalid.
		assertTrue(UtilValidation.isValidIBAN(" ES4810051234011000000000 "));
		// Changing one check digit or cutting the account short fails.
		assertFalse(UtilValidation.isValidIBAN("ES4910051234011000000000"));
		assertFalse(UtilValidation.isValidIBAN("ES071005123401"));
		assertFalse(UtilValidation.isValidIBAN("ES48 1005 1234 0110 0000 0000"));
	}

	@Test
	public void isValidDC() {
		// Both a 20-digit account and a full IBAN with that account are accepted.
		assertTrue(UtilValidation.isValidDC("10051234011000000000"));
		assertTrue(UtilValidation.isValidDC("ES4810051234011000000000"));
		// The same account with two digits swapped fails the control digit check, and ten digits
		// are too short.
		assertFalse(UtilValidation.isValidDC("10051234101000000000"));
		assertFalse(UtilValidation.isValidDC("1005123401"));
	}
}
