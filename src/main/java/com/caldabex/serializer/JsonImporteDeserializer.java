package com.caldabex.serializer;

import com.caldabex.utils.Utilities;

import java.io.IOException;
import java.math.BigDecimal;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * <b>Nombre:</b> JsonImporteDeserializer<br>
 * <b>Descripción:</b> Clase deserializadora para formatear los valores importe cuando ENTRAN en el
 * API REST (JSON a Objeto) a un objeto BigDecimal.
 * 
 */
public class JsonImporteDeserializer extends JsonDeserializer<BigDecimal> {

	/**
	 * Reads Spanish-formatted text such as "1.234,56" as 1234.56. Empty or unparsable text yields
	 * null rather than an exception.
	 */
	@Override
	public BigDecimal deserialize(JsonParser jsonParser, DeserializationContext ctx) throws IOException, JsonProcessingException {
		return Utilities.formatStringToImporte(jsonParser.getText());
	}
}
