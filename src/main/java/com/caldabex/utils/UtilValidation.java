package com.caldabex.utils;

import com.caldabex.constants.Constants;

import java.math.BigInteger;
import java.util.regex.Pattern;

import org.hibernate.validator.constraints.URL;
import org.hibernate.validator.constraints.impl.EmailValidator;
import org.hibernate.validator.constraints.impl.URLValidator;
import org.hibernate.validator.util.annotationfactory.AnnotationDescriptor;
import org.hibernate.validator.util.annotationfactory.AnnotationFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Nombre:</b> UtilValidation<br>
 * <b>Descripción:</b> Utilidades para validación.
 * 
 */
public class UtilValidation {

	private static final Logger logger = LoggerFactory.getLogger(UtilValidation.class);

	
	/**
	 * Optional leading "+" followed by 8 to 15 digits. The anchors make find() require a full
	 * match.
	 */
	private static final Pattern PATTERN_TLF = Pattern.compile("^(\\+)?[0-9]{8,15}$");
	
	private static final EmailValidator emailValidator = new EmailValidator();
	
	private static final URLValidator urlValidator = new URLValidator();

	static {
		// An @URL with its defaults: any protocol, host and port.
		urlValidator.initialize(AnnotationFactory.create(new AnnotationDescriptor<URL>(URL.class)));
	}




	private UtilValidation(){

	}

	/**
	 * Método que comprueba si la cadena es un número entero.
	 * 
	 * @param value
	 * @return
	 */
	public static Boolean isNumber(String value) {
		logger.trace("isNumber {}", value);

		try {
			// A null value throws NumberFormatException and returns false. A sign is accepted, and
			// the range is that of long.
			Long.parseLong(value);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
	
	/** Método que comprueba si la cadena es un número con decimales dando como separador decimal
	 * el ENVIADO o por defecto que es el . En caso de la cadena venga con resto de separadores decimales sería incorrecto
	 * 
	 * @param value
	 * @param decimalSeparator
	 * @return true si la cadena es un número decimal, false en otro caso
	 */
	public static Boolean isDecimal(String value, String decimalSeparator) {
		logger.trace("isDecimal {}", value);
		
		Boolean resultado = false;
		if (!Utilities.isEmpty(value)) {
						
			// With no separator given, it falls back to SEPARADOR_MILES, which is ".". So "12.50"
			// is true and "12,50" is false.
			String ds = !Utilities.isEmpty(decimalSeparator)?decimalSeparator:Constants.SEPARADOR_MILES;
			// split drops trailing empty parts, so "12." gives ["12"] and is true. ".5" gives an
			// empty first part and is false.
			String[] parts = value.split(Pattern.quote(ds));
			resultado = (parts.length >= 1 && parts.length <= 2 && isNumber(parts[0]));

			if (parts.length > 1) {
				resultado = resultado && isNumber(parts[1]);
			}
			
		}

		return resultado;
	}

	public static boolean isValidURL(String value) {

		logger.trace("isValidURL {}", value);

		if (Utilities.isEmpty(value)){
			return false;
		}

		// Blank input is rejected before the validator, which is called with a null context.
		return urlValidator.isValid(value, null);
	}

	public static boolean isValidEmail(String value) {

		logger.trace("isValidEmail {}", value);

		if (Utilities.isEmpty(value)){
			return false;
		}

		return emailValidator.isValid(value, null);
	}

	public static boolean isValidPhone(String value) {

		logger.trace("isValidPhone {}", value);

		if (Utilities.isEmpty(value)){
			return false;
		}

		// Uses the anchored pattern, so the whole value must match.
		return PATTERN_TLF.matcher(value).find();
	}


//------------------------------------------------------------------------------------
//---------------------DNI/NIE--------------------------------------------------------
//------------------------------------------------------------------------------------

	private static final int TAM_NIF = 9;
	
	/** Caracteres correctos para la letra de los NIF */  
	private static final String LETRAS_NIF = "TRWAGMYFPDXBNJZSQVHLCKE";
	
	/** Número de letras que contiene LETRAS_NIF */
	private static final int NUM_LETRAS_NIF = LETRAS_NIF.length();
	
	/** Posición que ocupa la letra del NIF */
	private static final int POSICION_LETRA_NIF = TAM_NIF - 1;

	/**
	 * Funcion que comprueba la estructura de un NIF (DNI o NIE).
	 *
	 * @param value
	 * @return
	 */
	public static boolean isValidNif(String value) {

		logger.trace("isValidNif {}", value);

		boolean resultado = false;
		try {
			// A null value throws here and is turned into false by the catch.
			String nif = value.toUpperCase();
			// T-prefixed values are only checked for a length of at most 9. Their control letter
			// is not checked.
			if (nif.startsWith("T")) {
				resultado = nif.length() <= TAM_NIF;
			} else if (nif.length() == TAM_NIF) {
				// NIE prefixes X, Y and Z become 0, 1 and 2 before the checksum, e.g. X1234567L
				// becomes 01234567L.
				if (nif.startsWith("X")) {
					nif = Utilities.concat("0",nif.substring(1));
				} else if (nif.startsWith("Y")) {
					nif = Utilities.concat("1",nif.substring(1));
				} else if (nif.startsWith("Z")) {
					nif = Utilities.concat("2",nif.substring(1));
				}
				// The control letter is LETRAS_NIF at the 8-digit number mod 23. E.g. 12345678 %
				// 23 = 14 gives 'Z', so 12345678Z is valid.
				if (nif.matches("[0-9]{8}[TRWAGMYFPDXBNJZSQVHLCKE]")) {
					int dni = Integer.parseInt(nif.substring(0, POSICION_LETRA_NIF));
					char letraCalculada = LETRAS_NIF.charAt(dni % NUM_LETRAS_NIF);
					if (letraCalculada == nif.charAt(POSICION_LETRA_NIF)) {
						resultado = true;
					}
				}
			} else {
				resultado = false;
			}
		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	
//------------------------------------------------------------------------------------
//---------------------CIF------------------------------------------------------------
//------------------------------------------------------------------------------------
	
	private static final int TAM_CIF = 9;
	
	/**
	 * Expresión regular para validar el CIF Empieza por un carácter contenido en el conjunto de caracteres posibles en cifs, seguido de 7 caracteres numéricos y el último carácter es el de control que puede ser una letra o un numero
	 */
	private static final Pattern cifPattern = Pattern.compile("[[A-H][J-N][P-S]UVW][0-9]{7}[0-9A-J]");

	
	/**
	 * Conjunto de caracteres que indican que para el control se debe utilizar un número. Estas opciones son A = Sociedades anónimas B = Sociedades de responsabilidad limitada E = Comunidades de bienes H = Comunidad de propietarios en régimen de propiedad horizontal
	 */
	private static final String CONTROL_SOLO_NUMEROS = "ABEH";


	/**
	 * Conjunto de caracteres que indican que para el control se debe utilizar una letra. Estas opciones son K = Elemento que hereda la administración P = Corporaciones locales Q = Organismos autónomos S = Órganos de la administración de la Comunidad Autónoma
	 */
	private static final String CONTROL_SOLO_LETRAS = "KPQS";

	/**
	 * Conjunto de caracteres de control que se asignan a los números como equivalencia. Utilizada cuando la entidad admite tanto número como letra
	 */
	private static final String CONTROL_NUMERO_A_LETRA = "JABCDEFGHI";

	/**
	 * Base de numeros decimales para operar con enteros
	 */
	private static final int BASE_DIEZ = 10;

	public static boolean isValidCif(String value) {

		logger.trace("isValidCif {}", value);

		// This runs before the try, so a null value throws NullPointerException.
		String cif = value.toUpperCase();

		try {
			// Comprobar si tiene el formato correcto
			boolean formatoValido = cifPattern.matcher(cif).matches();

			// The pattern allows only certain first letters, 7 digits, and a digit or A–J as
			// control.
			if (!formatoValido) {
				return false;
			}

			// Algoritmo para comprobación de códigos tipo CIF
			int parA = 0;
			// Worked example B1234567: even positions 2+4+6 = 12. Odd positions double to 2, 6,
			// 10→1, 14→5, giving 14. The total is 26.
			int nonB = 0;

			// Sumar los dígitos pares
			for (int i = 2; i < 8; i = i + 2) {
				// Compruebo que sea dígito
				int digito = Character.digit(cif.charAt(i), BASE_DIEZ);
				if (digito < 0) {
					return false;
				}

				parA += digito;
			}

			// Recorrer impares. Multiplicar por 2 cada dígito y sumar cada uno de los dígitos del resultado
			for (int i = 1; i < 9; i = i + 2) {
				// Compruebo que sea dígito
				int digito = Character.digit(cif.charAt(i), BASE_DIEZ);
				if (digito < 0) {
					return false;
				}

				int nn = 2 * digito;
				if (nn >= BASE_DIEZ) {
					// Adds the two digits of a doubled value from 10 to 18, e.g. 14 gives 5.
					nn = 1 + (nn - BASE_DIEZ);
				}

				nonB += nn;
			}

			int parcialC = parA + nonB;
			int digitoE = parcialC % BASE_DIEZ;
			// Control digit is (10 − sum % 10) % 10, e.g. 26 gives 4. So B12345674 and P1234567D
			// are valid.
			int digitoD = digitoE > 0 ? BASE_DIEZ - digitoE : 0;

			char letraIni = cif.charAt(0);
			char caracterFin = cif.charAt(8);

			// El caracter de control se compara como letra (si la entidad no exige número)
			// o como número (si la entidad no exige letra)
			boolean esControlValido = (CONTROL_SOLO_NUMEROS.indexOf(letraIni) < 0 && CONTROL_NUMERO_A_LETRA.charAt(digitoD) == caracterFin)
					|| (CONTROL_SOLO_LETRAS.indexOf(letraIni) < 0 && (digitoD == Character.digit(caracterFin, BASE_DIEZ)));

			return esControlValido;
		} catch (Exception e) {
			return false;
		}

	}
	
	
//------------------------------------------------------------------------------------
//---------------------IBAN-----------------------------------------------------------
//------------------------------------------------------------------------------------
	
	private static final int IBANNUMBER_MIN_SIZE = 15;
	private static final int IBANNUMBER_MAX_SIZE = 34;
	private static final BigInteger IBANNUMBER_MAGIC_NUMBER = new BigInteger("97");

	/** Método que valida una cuenta IBAN */
	public static boolean isValidIBAN (String value){
		
		int longCadena = 4;
		
		// There is no null check, so a null value throws. Length after trim must be 15 to 34.
		String newAccountNumber = value.trim();
		if(newAccountNumber.length() < IBANNUMBER_MIN_SIZE || newAccountNumber.length() > IBANNUMBER_MAX_SIZE){
			return false;
		}

		// Moves the first four characters (country and check digits) to the end before the mod-97
		// check.
		newAccountNumber = newAccountNumber.substring(longCadena) + newAccountNumber.substring(0, longCadena);

		StringBuilder numericAccountNumber = new StringBuilder();
		for(int i = 0; i < newAccountNumber.length(); i++){
			// getNumericValue maps letters to 10..35, either case, e.g. "ES" becomes "1428"; any other
			// character, such as a space, has no value and makes the IBAN not valid.
			int valor = Character.getNumericValue(newAccountNumber.charAt(i));
			if(valor < 0){
				return false;
			}
			numericAccountNumber.append(valor);
		}

		BigInteger ibanNumber = new BigInteger(numericAccountNumber.toString());
		// Valid only when the number mod 97 is 1, as in ISO 13616.
		if(ibanNumber.mod(IBANNUMBER_MAGIC_NUMBER).intValue() == 1){
			return true;
		}else{
			return false;
		}		
	}

	/*****************************************************/
	/* 
	 * Verificar una cuenta bancaria española
	 *  
	 * Un número de cuenta bancaria española consta de 20 dígitos, agrupados según este esquema BBBB SSSS DD CCCCCCCCCC 
	 * donde: 
	 * BBBB: código de banco 
	 * SSSS: código de oficina, conocido normalmente como 'sucursal' 
	 * DD: dígitos de control 
	 * CCCCCCCCCC: cuenta del cliente 
	 * Los dos dígitos de control DD hacen una comprobación del BBBBSSSS y del CCCCCCCCCC 
	 * Para cada uno de estos dos campos se hace una operación módulo 11. El resultado de este módulo, 
	 * se resta de 11 y se obtiene el dígito de control. Si el resultado de este dígito fuera 10, el dígito de 
	 * control sería 1; si fuera 11, sería 0. 
	 * Se multiplican los dígitos por factores de peso para cada campo seguidos de una operación módulo 11. 
	 * Los factores a utilizar son: 1,2,4,8,5,10,9,7,3,6 

	 * Ejemplo: 
	 * Tenemos la entidad 2090, oficina 0714 y la cuenta (ficticia) 1935515511 
	 * con los siguientes dígitos de control 
	 * 2090 0714 42 1935515511 
	 * 
	 * Y queremos comprobar si la cuenta es correcta o no. 
	 * Procedemos de la siguiente forma: 
	 * A) 
	 * 
	 * Multiplicamos los dígitos de la cuenta (incluyendo el 00 inicial) con sus factores de peso: 
	 * 
	 * Dígito: 0 2 0 9 0 7 1 4 1 9 3 5 5 1 5 5 1 1 
	 * Factor: 1 2 4 8 5 10 9 7 3 6 1 2 4 8 5 10 9 7 
	 * Total : 687 (sumando la segunda fila) 
	 * B) 
	 * Efectuamos un cálculo módulo 11 687/11 = 62 resto 5. El resultado (62) es lo que tendremos que multiplicar por 11 para llegar a 687 y el resto será 5 
	 * C) 
	 * A 11 le restamos el resultado anterior (5): 11-5 = 6. Este valor será el resultado de todo el proceso. El primer dígito de control será, por tanto, el 6. 
	 * D) 
	 * Multiplicamos el resto del código de la cuenta por factores de peso: 
	 * Dígito: 1 9 3 5 5 1 5 5 1 1 
	 * Factor: 1 2 4 8 5 10 9 7 3 6 
	 * Total : 336 (sumando) 
	 * E) 
	 * Efectuamos un cálculo módulo 11 336/11 = 30 resto 6. El resultado (30) es lo que tendremos que multiplicar por 11 para llegar a 336 y el resto será 6 
	 * F) 
	 * A 11 le restamos el resultado anterior (6): 11-6 = 5. Este valor será el resultado de todo el proceso. El segundo dígito de control será, por tanto, el 5. 
	 * Conseguimos así finalmente los dos dígitos de control que se esperaban. 
	 */
	public static boolean isValidDC(String value){
		
		int magicNumberDC = 11;
		int cuenta_iban = 24;
		int p_iban = 4;
		int p_banco = 4;
		int p_sucursal = 4;
		int p_dc = 2;
		int p_cuenta = 10;

		int factores[] = { 1, 2, 4, 8, 5, 10, 9, 7, 3, 6 };
		boolean resul = false;
		try {

			int pos_ini = 0;

			// si es iban
			pos_ini = (value.length() == cuenta_iban ? p_iban : 0);
			// con ccc
			String strbanco = value.substring(pos_ini, pos_ini += p_banco);
			String strsucursal = value.substring(pos_ini, pos_ini += p_sucursal);
			String strdcControl = value.substring(pos_ini, pos_ini += p_dc);
			String strcuenta = value.substring(pos_ini, pos_ini += p_cuenta);

			int dc1 = 0;
			// The "00" prefix pads bank and branch to 10 digits, so they use the same 10 weights
			// as the account.
			char[] arrayB_S = ("00" + strbanco + strsucursal).toCharArray();
			for (int i = 0; i < arrayB_S.length; i++) {
				dc1 += Character.getNumericValue(arrayB_S[i]) * factores[i];
			}
			dc1 = magicNumberDC - (dc1 % magicNumberDC);
			// 11 − remainder maps 11 to 0 and 10 to 1. Any other result is the digit itself.
			dc1 = (dc1 == BASE_DIEZ ? 1 : (dc1 == magicNumberDC ? 0 : dc1));

			int dc2 = 0;
			// sumo cuenta
			char[] arrayCta = strcuenta.toCharArray();
			for (int i = 0; i < arrayCta.length; i++) {
				dc2 += Character.getNumericValue(arrayCta[i]) * factores[i];
			}

			dc2 = magicNumberDC - (dc2 % magicNumberDC);
			dc2 = (dc2 == BASE_DIEZ ? 1 : (dc2 == magicNumberDC ? 0 : dc2));

			String dc = String.valueOf(dc1) + String.valueOf(dc2);

			// Compared as integers, so a non-numeric control part throws and returns false.
			resul = (Integer.parseInt(strdcControl) == Integer.parseInt(dc));

		} catch (Exception e) {
			// resultado false
		}

		return resul;

	}

}
