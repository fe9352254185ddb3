package com.caldabex.utils;

import com.caldabex.constants.Constants;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Nombre:</b> Utilities<br>
 * <b>Descripcion:</b> Utilidades varias y genericas.<br>
 */
public class Utilities {

	private static final Logger logger = LoggerFactory.getLogger(Utilities.class);

	private Utilities() {
		// Nada
	}

	/**
	 * Comprueba si una cadena es nula, vacia o contiene solo espacios en blanco.
	 *
	 * @param cadena
	 *            a comprobar.
	 *
	 * @return TRUE si la cadena es nula, vacia o solo contiene espacios.<br>
	 *         FALSE, en cualquier otro caso.
	 */
	public static Boolean isEmpty(String cadena) {
		// Whitespace-only text counts as empty.
		if ((cadena == null) || (cadena.trim().length() == 0)) {
			return true;
		}
		return false;
	}

	public static Boolean isEmptyNumber(Object number) {
		// String.valueOf(null) is "null", so null, blank, "0" and the text "null" are empty. 0L is
		// empty, but 0.0 ("0.0") is not.
		String strNumber = String.valueOf(number);
		if(isEmpty(strNumber) || strNumber.equalsIgnoreCase("0") || strNumber.equalsIgnoreCase("null")){
			return true;
		}
		return false;
	}

	/**
	 * Comprueba si una lista es nula o vacia.
	 *
	 * @param lista
	 *            a comprobar.
	 *
	 * @return TRUE si la lista es nula o vacia.<br>
	 *         FALSE, en cualquier otro caso.
	 */
	public static Boolean isEmptyList(List<?> lista) {
		if (lista == null || lista.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Metodo que sirve para devolver un booleano en funcion a si dos objetos son iguales. En caso que ambos sean null tambien devuelve true.
	 *
	 * @param obj1
	 * @param obj2
	 * @return boolean
	 */
	public static boolean areEquals(Object obj1, Object obj2) {
		boolean resultado = false;
		if (obj1 != null) {
			// Relies on obj1's equals. Two nulls are equal.
			resultado = obj1.equals(obj2);
		} else {
			resultado = obj2 == null;
		}
		return resultado;
	}

	/** Método que convierte una cadena a entero
	 * 
	 * @param str
	 * @return
	 */
	public static Integer string2Integer(String str) {
		Integer numero = null;
		try {
			// Blank input returns null silently. Unparsable input such as "1.5", " 5" or an
			// overflow logs a warning and returns null.
			numero = !isEmpty(str) ? Integer.valueOf(str) : null;
		} catch (NumberFormatException e) {
			logger.warn("string2Integer", e);
		}
		return numero;
	}
	
	/** Método que convierte una cadena a entero largo
	 * 
	 * @param str
	 * @return
	 */
	public static Long string2Long(String str) {
		Long numero = null;
		try {
			numero = !isEmpty(str) ? Long.valueOf(str) : null;
		} catch (NumberFormatException e) {
			logger.warn("string2Long", e);
		}
		return numero;
	}

	/** Rellena por la izquierda con espacios.
	 * 
	 * @param value
	 * @param size
	 * @return
	 */
	public static String padLeft(String value, int size) {
		return padString(value, size, ' ', true);
	}
	
	/** Rellena por la derecha con espacios.
	 * 
	 * @param value
	 * @param size
	 * @return
	 */
	public static String padRight(String value, int size) {
		return padString(value, size, ' ', false);
	}

	/**
	 * Rellena de caracteres "character" por la izquierda o derecha de "val" hasta un total de "size" elementos. Recorta la cadena por el mismo lado en el caso en el que el tamaño de la cadena sea mayor que el
	 * tamaño a rellenar.
	 *
	 * @param val
	 * @param size
	 * @param character
	 * @param padLeft
	 *            TRUE rellena por la izquierda.<br>
	 *            FALSE rellena por la derecha.
	 * @return val rellenado por "character" por la izquierda o derecha hasta un total de "size" de elementos.
	 */
	public static String padString(String val, int size, char character, boolean padLeft) {

		if (logger.isTraceEnabled()){
			logger.trace("padString {} {} {} {}", val, size, character, padLeft);
		}

		String value = val;
		if(value == null){
			value = "";
		}

		// size must not be negative. A longer value is cut from the padding side, e.g. padLeft of
		// "12345" to 3 gives "345", padRight gives "123".
		int pads = size - value.length();
		if (pads >= 0) {
			char[] padding = new char[pads];
			for (int i = 0; i < padding.length; i++) {
				padding[i] = character;
			}

			// E.g. "7", size 3, '0', left gives "007". A null value gives size copies of
			// character.
			return padLeft ? new String(padding).concat(value) : value.concat(new String(padding));
		} else {
			return padLeft ? value.substring(Math.abs(pads), value.length()) : value.substring(0, size);
		}
	}

	/**
	 * Método que une todas las cadenas existentes en un array, sin separador entre ellas.
	 *
	 *
	 * @param parts
	 *            Se trata de un array de String.
	 * @return String resultado de concatenar las cadenas incluidas en el array.
	 *
	 */
	public static String concat(String... parts) {
		int strBuffer = 512;

		StringBuilder stb = new StringBuilder(strBuffer);

		for (int i = 0; i < parts.length; i++) {
			// Null elements are appended as the text "null".
			stb.append(parts[i]);
		}

		if (logger.isTraceEnabled()) {
			logger.trace("concat, resultado: {}", stb.toString());
		}

		return stb.toString();
	}

	/**
	 * Comprueba si un elemento pertenece a una colección, siendo dicho elemento una cadena.
	 *
	 * @param c
	 *            colección que se desea revisar.
	 * @param value
	 *            cadena que se busca en la colección.
	 * @return TRUE si se encuentra en la lista, siendo el objeto una cadena igual.<br>
	 *         FALSE en cualquier otro caso.
	 */
	public static boolean listContainsAsString(Collection<?> c, String value) {

		if (logger.isTraceEnabled()) {
			logger.trace("listContainsAsString {} {}", c, value);
		}

		boolean result = false;

		// c must not be null. Elements are compared through String.valueOf, so Integer 5 matches
		// "5". Null elements are skipped.
		Iterator<?> iter = c.iterator();
		Object o = null;

		while (iter.hasNext()) {
			o = iter.next();
			if ((o != null) && (String.valueOf(o).equals(value))) {
				result = true;
				break;
			}
		}

		if (logger.isTraceEnabled()) {
			logger.trace("listContainsAsString, resultado: {}", result);
		}

		return result;
	}

	/**
	 * Compara dos intervalos por sus extremos. En caso de que alguno de los parametros de entrada sea nulo se le darán los valores 0L para los extremos inferiores y el valor
	 * maximo de la clase Long en el caso que sea un extremo superior.
	 *
	 * @param iInf
	 *            extremo inferior del primer intervalo.
	 * @param iSup
	 *            extremo superior del primer intervalo.
	 * @param iInf2
	 *            extremo inferior del segundo intervalo.
	 * @param iSup2
	 *            extremo superior del segundo intervalo.
	 * @return TRUE si ninguno de los dos intervalos queda a la vez por delante en ambos extremos respecto al otro.<br>
	 *         FALSE en otro caso.
	 *
	 */
	public static boolean isOverlappedInterval(Long iInf, Long iSup, Long iInf2, Long iSup2) {
		Long inf = iInf != null ? iInf : 0L;
		Long inf2 = iInf2 != null ? iInf2 : 0L;
		Long sup = iSup != null ? iSup : Long.MAX_VALUE;
		Long sup2 = iSup2 != null ? iSup2 : Long.MAX_VALUE;
		// True only when neither interval is ahead at both ends, i.e. one contains the other, e.g.
		// [1,10] and [3,8]. Staggered [1,5] and [3,8], and disjoint ones, give false.
		return ((inf.compareTo(inf2) <= 0 || sup.compareTo(sup2) <= 0) && (inf.compareTo(inf2) >= 0 || sup.compareTo(sup2) >= 0));
	}

	/** Método que recibe un tipo String y lo devuelve en mayuscula y sin tildes.
	 * 
	 * @param texto
	 * @return
	 */
	public static String upperTranslateString(String texto){

		// Only the listed uppercase accented vowels are replaced, matching UtilSQL.translateUpper.
		// Null or blank text is returned unchanged.
		return isEmpty(texto) ? texto : texto.toUpperCase().replaceAll("Á", "A").replaceAll("É", "E").replaceAll("Í", "I").replaceAll("Ó", "O").replaceAll("Ú", "U").replaceAll("Ü", "U");
	}
	
	
//------------------------------------------------------------------------------------
//---------------------IMPORTES-------------------------------------------------------
//------------------------------------------------------------------------------------
	
	
	/** Método que convierte un objeto {@link BigDecimal} en una cadena redondeándolo al número de decimales deseado.
	 * El separador de decimales será la coma (,) y el de miles el punto (.)
	 *
	 * @param importe
	 * @return
	 */
	public static String formatImporteToString(BigDecimal importe, int numDecimales) throws IllegalArgumentException {

		if(importe == null){
			return null;
		}

		// The fraction digits in the pattern are overridden by numDecimales. DecimalFormat rounds
		// HALF_EVEN, e.g. 1234.565 with 2 gives "1.234,56".
		DecimalFormat df = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Constants.LOCALE_ES));
		df.setMinimumFractionDigits(numDecimales);
		df.setMaximumFractionDigits(numDecimales);
		return df.format(importe);
	}

	/** Método que formatea un importe en formato String en un objeto BigDecimal.
	 *
	 * @param cadena
	 * @return
	 */
	public static BigDecimal formatStringToImporte(String cadena){
		BigDecimal importe = null;
		if(!isEmpty(cadena)){
			// Every "." is removed as a thousands mark, then "," becomes the decimal point.
			// "1.234,56" gives 1234.56, while "12.50" gives 1250.
			String nuevaCad = cadena.replace(Constants.SEPARADOR_MILES, "");
			try{
				importe = new BigDecimal(nuevaCad.replace(Constants.SEPARADOR_DECIMALES, "."));
			}catch(NumberFormatException nfe){
				importe = null;
			}
		}
		return importe;
	}

}
