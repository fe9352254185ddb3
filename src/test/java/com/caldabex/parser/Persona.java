package com.caldabex.parser;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <b>Nombre:</b> Persona<br>
 * <b>Descripcion:</b> Clase JAXB de prueba, como la que pasaría quien llama a MessageParser.
 * 
 */
@XmlRootElement
public class Persona {

	public String nombre;

}
