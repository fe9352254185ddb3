package com.caldabex.serializer;

import com.caldabex.constants.Constants;
import com.caldabex.utils.Utilities;

import java.io.IOException;
import java.math.BigDecimal;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonProcessingException;
import org.codehaus.jackson.map.JsonSerializer;
import org.codehaus.jackson.map.SerializerProvider;

/**
 * <b>Nombre:</b> JsonImporteSerializer <br>
 * <b>Descripción:</b> Clase serializadora para formatear los valores importe cuando SALEN en el
 * API REST.
 * 
 */
public class JsonImporteSerializer extends JsonSerializer<BigDecimal> {

	/**
	 * Writes the amount as a JSON string, not a number. It is rounded to two decimals with Spanish
	 * separators, e.g. 1234.5 becomes "1.234,50".
	 */
	@Override
	public void serialize(BigDecimal importe, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException, JsonProcessingException {
		jsonGenerator.writeString(Utilities.formatImporteToString(importe, Constants.DECIMALES_EURO));
	}

}
