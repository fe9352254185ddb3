/*
 * Prints the results of two NIF checks on documents that differ only in their control letter, a
 * Spanish-style format of an amount to two decimals, and a LIKE filter appended to an existing
 * WHERE clause.
 */
import com.caldabex.utils.UtilSQL;
import com.caldabex.utils.UtilValidation;
import com.caldabex.utils.Utilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * <b>Nombre:</b> Example<br>
 * <b>Descripcion:</b> Ejemplo corto de uso de la librería (ver README.md).
 * 
 */
public class Example {

	public static void main(String[] args) {
		System.out.println("isValidNif(00000000T) = " + UtilValidation.isValidNif("00000000T"));
		System.out.println("isValidNif(00000000R) = " + UtilValidation.isValidNif("00000000R"));
		System.out.println("formatImporteToString(1234.5) = " + Utilities.formatImporteToString(new BigDecimal("1234.5"), 2));

		StringBuilder where = new StringBuilder("WHERE ACTIVO = 1");
		List<Object> params = new ArrayList<Object>();
		// The condition is appended after the one already in the builder, and the searched value
		// goes into params to be bound later rather than into the SQL text.
		UtilSQL.createFilterLikeSQL(where, params, "NOMBRE", "josé", true);
		System.out.println(where + " " + params);
	}
}
