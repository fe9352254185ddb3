package com.caldabex.constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * <b>Nombre:</b> Constants<br>
 * <b>Descripcion:</b> Clase para almacenar las Constants generales del sistema.
 * 
 */
public class Constants {

	/**
	 * Every member is static. The constructor is protected, so only subclasses or classes in the
	 * same package can create an instance.
	 */
	protected Constants() {
	}

	/** Encoding utf8 **/
	public static final String UTF8 = "UTF-8";

	/** Encoding para páginas web **/
	public static final String ISO_8859_1 = "ISO-8859-1";

	/** Localizacion **/
	public static final String EU = "eu";

	/** Cadena LOCALE_ES **/
	public static final String ES = "es";

	/** Localizacion en español **/
	public static final Locale LOCALE_ES = new Locale(ES, "", "");

	/** Localizacion en euskara **/
	public static final Locale LOCALE_EU = new Locale(EU, "", "");

	/**
	 * Map que contiene los formatos de fecha para cada tipo de Locale. Los formatos se obtienen con el identificador del idioma (ES, EU). Nota: Si se desea utilizar dicho formatter se debe sincronizar el acceso.
	 **/
	public static final Map<String, DateFormat> DATE_FORMATTERS = new HashMap<String, DateFormat>();

	/**
	 * Map que contiene los formatos de fecha/hora para cada tipo de Locale. Los formatos se obtienen con el identificador del idioma (ES, EU). Nota: Si se desea utilizar dicho formatter se debe sincronizar el acceso.
	 **/
	public static final Map<String, DateFormat> DATETIME_FORMATTERS = new HashMap<String, DateFormat>();

	static {
		// SimpleDateFormat keeps parsing state, so these shared instances must be used under
		// synchronization. ES prints the day first and EU the year first. Any key other than "es"
		// or "eu" returns null.
		DATE_FORMATTERS.put(ES, new SimpleDateFormat("dd/MM/yyyy", LOCALE_ES));
		DATE_FORMATTERS.put(EU, new SimpleDateFormat("yyyy/MM/dd", LOCALE_EU));

		DATETIME_FORMATTERS.put(ES, new SimpleDateFormat("dd/MM/yyyy HH:mm",
				LOCALE_ES));
		DATETIME_FORMATTERS.put(EU, new SimpleDateFormat("yyyy/MM/dd HH:mm",
				LOCALE_EU));
	}

	/**
	 * Initial StringBuilder capacity, used by UtilSQL.translateUpper.
	 */
	public static final int STRING_BUILDER_INIT = 4096;

	/** Separador de miles **/
	public static final String SEPARADOR_MILES = ".";
	/** Separador de decimales **/
	public static final String SEPARADOR_DECIMALES = ",";
	/** Decimales del euro **/
	public static final int DECIMALES_EURO = 2;

}
