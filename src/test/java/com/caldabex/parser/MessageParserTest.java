/*
 * Round-trips a small JAXB class through MessageParser. Parsing is checked on plain text, on text
 * declared as ISO-8859-1 given either a package or an explicit class list, on null input and on a
 * truncated document. Unparsing is checked for the XML header, indentation, default encoding and a
 * JAXBElement whose QName replaces the root name.
 */
package com.caldabex.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

import org.junit.Test;

public class MessageParserTest {

	private static final String XML = "<persona><nombre>Iñaki</nombre></persona>";

	private static final String XML_ISO = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + XML;

	@Test
	public void parse() throws Exception {
		assertEquals("Iñaki", MessageParser.parse(XML, Persona.class).nombre);
		assertEquals("Iñaki", MessageParser.parse(XML_ISO, Persona.class, "ISO-8859-1", Persona.class.getPackage()).nombre);
		// Passing null for the package still works when the class to bind is listed after it.
		assertEquals("Iñaki", MessageParser.parse(XML_ISO, Persona.class, "ISO-8859-1", null, Persona.class).nombre);
		// Null input yields null instead of an exception, while a malformed document below must
		// raise JAXBException.
		assertNull(MessageParser.parse(null, Persona.class));
		try {
			MessageParser.parse("<persona><nombre>", Persona.class);
			throw new AssertionError("a broken document must throw");
		} catch (JAXBException e) {
			// esperado
		}
	}

	@Test
	public void unparse() throws Exception {
		Persona persona = new Persona();
		persona.nombre = "Ana";
		String xml = MessageParser.unparse(persona, "ISO-8859-1");
		// The expected text fixes the header with standalone="yes", a line break after it and
		// four-space indentation.
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n<persona>\n    <nombre>Ana</nombre>"));
		String wrapped = MessageParser.unparse(new JAXBElement<Persona>(new QName("otra"), Persona.class, persona));
		// Without an encoding argument the header says UTF-8, and the root element takes its name
		// from the QName instead of from the class.
		assertTrue(wrapped, wrapped.contains("encoding=\"UTF-8\"") && wrapped.contains("<otra>"));
		assertNull(MessageParser.unparse(null));
	}
}
