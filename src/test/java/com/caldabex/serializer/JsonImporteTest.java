/*
 * Checks that the custom Jackson serializer and deserializer, attached to one BigDecimal field,
 * write amounts as text with dot thousands grouping and comma decimals, and read that text back.
 */
package com.caldabex.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonDeserialize;
import org.codehaus.jackson.map.annotate.JsonSerialize;
import org.junit.Test;

public class JsonImporteTest {

	public static class Factura {
		@JsonSerialize(using = JsonImporteSerializer.class)
		@JsonDeserialize(using = JsonImporteDeserializer.class)
		public BigDecimal importe;
	}

	private final ObjectMapper mapper = new ObjectMapper();

	@Test
	public void serialize() throws Exception {
		Factura factura = new Factura();
		factura.importe = new BigDecimal("1234.565");
		// The expected text keeps two decimals, so 1234.565 becomes 1.234,56 and not 1.234,57.
		assertEquals("{\"importe\":\"1.234,56\"}", mapper.writeValueAsString(factura));
	}

	@Test
	public void deserialize() throws Exception {
		assertEquals(new BigDecimal("9876.5"), mapper.readValue("{\"importe\":\"9.876,5\"}", Factura.class).importe);
		// Text that is not a number leaves the field null instead of failing the whole read.
		assertNull(mapper.readValue("{\"importe\":\"doce\"}", Factura.class).importe);
	}
}
