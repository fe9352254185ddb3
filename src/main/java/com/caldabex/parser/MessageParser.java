package com.caldabex.parser;

import com.caldabex.utils.Utilities;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Clase encargada de parsear los xml a objetos Java mediante unmarshaller
 * 
 */
@SuppressWarnings("unchecked")
public class MessageParser {
	
	private static final Logger logger = LoggerFactory.getLogger(MessageParser.class);

	private static final String DEFAULT_ENCODING = "UTF-8";

	private MessageParser() {

	}

	/**
	 * Parsea un string en el objeto X basado en el package de este.
	 * 
	 * @param message
	 * @param expectedType
	 * @return
	 * @throws JAXBException
	 * @throws UnsupportedEncodingException
	 */
	public static <O extends Object> O parse(String message, Class<O> expectedType) throws JAXBException, UnsupportedEncodingException {
		// With no encoding this uses UTF-8, and the JAXB context comes from expectedType's
		// package.
		return parse(message, expectedType, null, null);
	}
	
	/**
	 * Parsea un string en el objeto X basado en la información del XML. Prioridad
	 * 1. pakage classes 2. lista classes 3. el propio package de la clase expectedType.
	 * 
	 * @param message
	 * @param expectedType
	 * @param encoding
	 * @return
	 * @throws JAXBException
	 * @throws UnsupportedEncodingException
	 */
	public static <O extends Object> O parse(String message, Class<O> expectedType, String encoding, Package packageClasses, Class<?>...classes) throws JAXBException, UnsupportedEncodingException {
		
		logger.trace("parse INI");

		O result = null;

		// A null message returns null before any JAXB context is built.
		if (message == null) {
			return result;
		}
		
		JAXBContext jc;
		
		// Context priority is packageClasses, then classes, then expectedType's package. An empty
		// classes array counts as absent. A package-based context needs an ObjectFactory or
		// jaxb.index in that package.
		if (packageClasses != null){
			jc = JAXBContext.newInstance(packageClasses.getName());
		} else if (classes != null && classes.length > 0){
			 jc = JAXBContext.newInstance(classes);
		} else {
			jc = JAXBContext.newInstance(expectedType.getPackage().getName());
		}
		
		Unmarshaller unmarshaller = jc.createUnmarshaller();
		Source source;
		try {
			// Parser que no resuelve entidades externas
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// Namespace awareness is needed so JAXB can match elements that carry a namespace.
			spf.setNamespaceAware(true);
			// With external entities and external DTD loading off, the parser never reads files or
			// URLs named inside the message. A parser that does not know a feature throws
			// SAXException, which is rethrown below.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader xmlReader = spf.newSAXParser().getXMLReader();
			// The string is encoded to bytes with this charset, and the parser decodes them by the
			// XML declaration, so the two should agree. An unknown charset name throws
			// UnsupportedEncodingException.
			source = new SAXSource(xmlReader, new InputSource(new ByteArrayInputStream(message.getBytes(Utilities.isEmpty(encoding) ? DEFAULT_ENCODING : encoding))));
		} catch (ParserConfigurationException e) {
			// Wrapping the error means callers only handle JAXBException and
			// UnsupportedEncodingException.
			throw new JAXBException(e);
		} catch (SAXException e) {
			throw new JAXBException(e);
		}
		Object jaxbObject = unmarshaller.unmarshal(source);

		// A root element without @XmlRootElement comes back wrapped in a JAXBElement, so its value
		// is unwrapped. The cast is unchecked, so a wrong type fails at the caller.
		if (jaxbObject instanceof JAXBElement) {
			result = ((JAXBElement<O>) jaxbObject).getValue();
		} else {
			result = (O) jaxbObject;
		}

		if (logger.isTraceEnabled()) {
			logger.trace("parse END", result);
		}

		return result;
	}

	/**
	 * Parsea un objeto JAXB a cadena xml.
	 * 
	 * @param object
	 * @return
	 * @throws JAXBException
	 */
	public static <O extends Object> String unparse(O object) throws JAXBException {
		// Uses the default UTF-8 encoding.
		return unparse(object, null);
	}
	
	/**
	 * Parsea un objeto JAXB a cadena xml.
	 * 
	 * @param object
	 * @param encoding
	 * @return
	 * @throws JAXBException
	 */
	public static <O extends Object> String unparse(O object, String encoding) throws JAXBException {

		logger.trace("unparse INI ", object, encoding);

		if (object == null) {
			return null;
		}

		JAXBContext context = null;
		
		// For a JAXBElement, the context is built from the wrapped value's class. Each call
		// creates a new context.
		if (object instanceof JAXBElement) {
			context = JAXBContext.newInstance(((JAXBElement<?>)object).getValue().getClass());
		} else {
			context = JAXBContext.newInstance(object.getClass());
		}

		Marshaller marshaller = context.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		// Output goes to a StringWriter, so the encoding only changes the XML declaration in the
		// header. The characters are not re-encoded.
		marshaller.setProperty(Marshaller.JAXB_ENCODING, Utilities.isEmpty(encoding) ? DEFAULT_ENCODING : encoding);

		StringWriter stringWriter = new StringWriter();
		marshaller.marshal(object, stringWriter);

		if (logger.isTraceEnabled()){
			logger.trace("unparse END ", 	stringWriter.getBuffer().toString());
		}

		return stringWriter.getBuffer().toString();
	}

}
