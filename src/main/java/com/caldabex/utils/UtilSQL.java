package com.caldabex.utils;

import com.caldabex.constants.Constants;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * <b>Nombre:</b> UtilSQL<br>
 * <b>Descripcion:</b> Utilidades relacionadas con SQL
 *
 */
public class UtilSQL {

	/**
	 * Fragments carry surrounding spaces so they can be appended back to back.
	 */
	public static final String AND = " AND ";
	public static final String VARIABLE = " ? ";
	private static final String LIKE = " LIKE ";
	private static final String IGUAL_VAR = " = ? ";
	private static final String PATRON_LIKE = "%";
	/**
	 * Declares backslash as the LIKE escape character. Only "_" is escaped by this class.
	 */
	private static final String ESCAPE = " ESCAPE '\\' "; 
	private static final String CHAR_TO_ESCAPE = "_";
	private static final String MAYOR_IGUAL_VAR = " >= ? ";
	private static final String MENOR_IGUAL_VAR = " <= ? "; 

	private UtilSQL(){
		//Nada
	}

	/**
	 * Reads the column as text, so SQL NULL gives null instead of 0. Non-integer text throws
	 * NumberFormatException.
	 */
	public static Integer getInt(ResultSet rs, String column) throws SQLException {
		String value = rs.getString(column);
		return value != null ? Integer.valueOf(value):null;
	}

	public static Long getLong(ResultSet rs, String column) throws SQLException {
		String value = rs.getString(column);
		return value != null ? Long.valueOf(value):null;
	}

	/** Metodo que devuelve la columna pasada como parametro en mayuscula y translate (sin acentos)
	 *
	 * @param columna
	 * @return
	 */
	public static String translateUpper(String columna) {
		// The column text is placed into the SQL verbatim. Only values go through bind parameters.
		StringBuilder sb = new StringBuilder(Constants.STRING_BUILDER_INIT);
		sb.append(" TRANSLATE(UPPER(");
		sb.append(columna);
		// Only uppercase accented vowels are mapped, after UPPER. This matches
		// Utilities.upperTranslateString, so both sides compare the same form.
		sb.append("),'ÁÉÍÓÚÜ','AEIOUU') ");
		return sb.toString();
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para igualdad
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param value
	 * @param upperAndTranslate
	 */
	public static void createFilterSQL(StringBuilder where, List<Object> params, String campo, Object value, boolean upperAndTranslate){

		where.append(AND);

		// Every filter starts with AND, so where must already hold a condition. Params are added
		// in the same order as the "?" placeholders. Non-string values are bound unchanged.
		if(value instanceof String && value != null ){
			if(upperAndTranslate){
				where.append(translateUpper(campo)).append(IGUAL_VAR);
				params.add(Utilities.upperTranslateString((String)value));
			}else{
				where.append(campo).append(IGUAL_VAR);
				params.add(value);
			}
		}else{
			where.append(campo).append(IGUAL_VAR);
			params.add(value);
		}
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para igualdad
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param value
	 */
	public static void createFilterSQL(StringBuilder where, List<Object> params, String campo, Object value){
		// Upper-casing and accent removal are on by default.
		createFilterSQL(where, params, campo, value, true);
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para LIKE
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param value
	 * @param startsWith
	 * @param upperAndTranslate
	 */
	public static void createFilterLikeSQL(StringBuilder where, List<Object> params, String campo, Object value, boolean startsWith, boolean upperAndTranslate){
		where.append(AND);
		// E.g. "ab_c" with startsWith false and translation on binds "%AB\_C%" and appends ESCAPE.
		if(value instanceof String && value != null ){
			if(upperAndTranslate){
				where.append(translateUpper(campo));
			}else{
				where.append(campo);
			}
			where.append(LIKE).append(VARIABLE);
			StringBuilder sbValue = new StringBuilder();
			if(!startsWith){
				sbValue.append(PATRON_LIKE);
			}
			String strValue = ((String)value);
			// Escaping happens before upper-casing. Neither upper-casing nor accent removal
			// changes the backslash.
			if(haveLikeEscapableChar(strValue)){
				strValue = escapeLikeChar(strValue);
				where.append(ESCAPE);
			}
			if(upperAndTranslate){
				sbValue.append(Utilities.upperTranslateString(strValue));
			}else{
				sbValue.append(strValue);
			}
			// The trailing % is always added. So startsWith gives a prefix match, otherwise a
			// contains match.
			sbValue.append(PATRON_LIKE);
			params.add(sbValue.toString());
		}else{
			where.append(campo).append(IGUAL_VAR);
			params.add(value);
		}
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para LIKE
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param value
	 * @param startsWith
	 */
	public static void createFilterLikeSQL(StringBuilder where, List<Object> params, String campo, Object value, boolean startsWith){
		createFilterLikeSQL(where, params, campo, value, startsWith, true);
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para del/al
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param valueFrom
	 * @param valueTo
	 * @param truncate
	 */
	public static void createFilterFromToSQL(StringBuilder where, List<Object> params, String campo, Object valueFrom, Object valueTo, boolean truncate){

		StringBuilder sbCampo = new StringBuilder();
		if(truncate){
			// TRUNC applies to the column only, so bound values should carry no time part.
			sbCampo.append(" TRUNC(").append(campo).append(")");
		}else{
			sbCampo.append(campo);
		}

		// Either end may be null, leaving that side open. With both null, nothing is added.
		if (valueFrom != null) {
			where.append(AND).append(sbCampo.toString()).append(MAYOR_IGUAL_VAR);
			params.add(valueFrom);
		}

		if (valueTo != null) {
			where.append(AND).append(sbCampo.toString()).append(MENOR_IGUAL_VAR);
			params.add(valueTo);
		}
	}

	/** Metodo que modifica la sentencia sql y los parametros a traves de un filtro para del/al
	 *
	 * @param where
	 * @param params
	 * @param campo
	 * @param valueFrom
	 * @param valueTo
	 */
	public static void createFilterFromToSQL(StringBuilder where, List<Object> params, String campo, Object valueFrom, Object valueTo){
		createFilterFromToSQL(where, params, campo, valueFrom, valueTo,false);
	}
	
	/** Método que comprueba si una cadena usada en una cláusula LIKE contiene caracteres a escapar
	 * 
	 * @param value
	 * @return
	 */
	private static Boolean haveLikeEscapableChar(String value){
		// Null or blank text gives false.
		if(!Utilities.isEmpty(value) && value.contains(CHAR_TO_ESCAPE)){
			return Boolean.TRUE;
		}else{
			return Boolean.FALSE;
		}
	}

	/** Método que escapea los caracteres problemáticos en una cadena usada en una cláusula LIKE '%cadena%'
	 * 
	 * @param value
	 * @return
	 */
	private static String escapeLikeChar(String value) {
		String resultado = value;
		if(!Utilities.isEmpty(value)){
			// The regex "\_" matches a literal underscore. The replacement produces backslash plus
			// underscore, e.g. "a_b" becomes "a\_b".
			resultado = value.replaceAll("\\".concat(CHAR_TO_ESCAPE), "\\\\".concat(CHAR_TO_ESCAPE));  
		}
		return resultado;
	}
}
