package app.document.parser;

import app.util.UserPreferences;

import java.io.Serializable;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.TarjetaIdentidadColombiaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

import app.services.AnalyticsTracker;

public final class ColombiaIdentityCardParser
implements DocumentParser,Serializable{
	public byte[] rawBytes;
	public String text;
	public TarjetaIdentidadColombiaDocument cardDocument;

	@Override
	public final Document parse(final BarcodeResult barcodeResult){
		 this.rawBytes=barcodeResult.getData();
		this.text=ResourceText.fromBytes(rawBytes);
		this.cardDocument=new TarjetaIdentidadColombiaDocument();
		try{
			populateCard();
			GlobalApplication application=(GlobalApplication)GlobalApplication.appContext;
			final AnalyticsTracker client=application.getAnalyticsTracker();
			 client.logCategorizedEvent("lectura_exitosa_documento",null,"Se escanea tarjeta identidad colombiana",null);
			return cardDocument;
		}catch(VerifiqueseException ve){
			UserPreferences.appendRecognizerMessage(ve.getDetail());
			return null;
		}	
	}
	
	/**
	 * Filtra el mes para obtenerlo en letras
	 * @param name recibe la version numerica del mes
	 * @return devuelve la version textual del mes
	 */
	public final String monthAbbreviation(final String name){
		if("01".equals(name)){
			return ResourceText.getString(R.string.msg_january_abbreviation);
		}
		if("02".equals(name)){
			return ResourceText.getString(R.string.msg_february_abbreviation);
		}
		if("03".equals(name)){
			return ResourceText.getString(R.string.msg_march_abbreviation);
		}
		if("04".equals(name)){
			return ResourceText.getString(R.string.msg_april_abbreviation);
		}
		if("05".equals(name)){
			return ResourceText.getString(R.string.msg_may_abbreviation);
		}
		if("06".equals(name)){
			return ResourceText.getString(R.string.msg_june_abbreviation);
		}
		if("07".equals(name)){
			return ResourceText.getString(R.string.msg_july_abbreviation);
		}
		if("08".equals(name)){
			return ResourceText.getString(R.string.msg_august_abbreviation);
		}
		if("09".equals(name)){
			return ResourceText.getString(R.string.msg_september_abbreviation);
		}
		if("10".equals(name)){
			return ResourceText.getString(R.string.msg_october_abbreviation);
		}
		if("11".equals(name)){
			return ResourceText.getString(R.string.msg_november_abbreviation);
		}
		if("12".equals(name)){
			return ResourceText.getString(R.string.msg_december_abbreviation);
		}
		return "";
	}

	/**
	 * Lee un campo (no necesariamente numérico) de la tira de datos obtenida del código de barras.
	 * 
	 * @param initialIndex posición en donde comienza el campo dentro de la cadena de datos.
	 * @param size tamaño del campo.
	 * @param isAlphabetic si es true, el valor no se convierte a número.
	 * @param includeSpaces si es true, se conservan los espacios internos y se recortan los de los extremos.
	 * @return valor del campo.
	 */
	public final String readField(final int initialIndex, final int size, boolean isAlphabetic, boolean includeSpaces){
		final StringBuilder parsedString=new StringBuilder();
		int finalIndex=initialIndex+size-1;
		while(finalIndex>=initialIndex && text.charAt(finalIndex)=='\u0000' || text.charAt(finalIndex)==' '){
			finalIndex-=1;
		}
		for(int i=initialIndex; i<=finalIndex; i+=1){
			if(text.charAt(i)=='\u0000'){}
			else{
				if(!includeSpaces){
					if(text.charAt(i)!=' '){
						parsedString.append(text.charAt(i));
					}
				}
				else{
					parsedString.append(text.charAt(i));
				}
			}
		}
		try{
			String value;
			if(includeSpaces){
				value=parsedString.toString().trim();
				parsedString.setLength(0);
				parsedString.append(value);
			}
			if(isAlphabetic){
				return parsedString.toString();
			}else{
			final long number=Long.parseLong(parsedString.toString());
			return String.valueOf(number);
			}
		}
		catch(NumberFormatException nfe){
			return parsedString.toString();
		}
	}
	
	/**
	 * Se seleccionan los campos del documento.<br>
	 * El formato es el siguiente:<br>
	 * <ul>
	 * <li>[DF,0,2] (Verifica tipo documento) -> indice 0, longitud 2<br>
	 * 
	 * <li>[DF,2,9] (Número ANI AFIS) -> indice 2, longitud 9<br>
	 * <li>[DF,24,8] (Verifica formato) -> indice 24, longitud 8<br>
	 * <li>[DF,40,8] (Fecha de caducidad) -> indice 40, longitud 8<br>
	 * <li>[DF,48,11] (Número documento) -> indice 48, longitud 11<br>
	 * <li>[DF,59,23] (Primer nombre) -> indice 59, longitud 23<br>
	 * <li>[DF,82,23] (Segundo nombre) -> indice 82, longitud 23<br>
	 * <li>[DF,105,23] (Primer apellido) -> indice 105, longitud 23<br>
	 * <li>[DF,128,23] (Segundo apellido) -> indice 128, longitud 23<br>
	 * <li>[DF,152,1] (Sexo) -> indice 152, longitud 1<br>
	 * <li>[DF,153,8] (Fecha de nacimiento) -> indice 153, longitud 8<br>
	 * <li>[DF,161,5] (Lugar de nacimiento) -> indice 161, longitud 5<br>
	 * <li>[DF,167,3] (Grupo sanguíneo) -> indice 167, longitud 3<br>
	 * </ul>
	 * @throws VerifiqueseException <ul>
	 * <li>Si la cadena de datos tiene menos de 531 bytes, si los dos primeros caracteres no corresponden a una tarjeta de identidad colombiana o si el formato no es el esperado.
	 * </ul>
	 */
	public final void populateCard()throws VerifiqueseException{
		if(this.rawBytes.length<531){
			final String message=ResourceText.getString(R.string.mensaje_error_tarjeta_identidad_1);
			throw new VerifiqueseException(message);
		}
		try{
			final String cardId=readField(48,11,false,false); //NRO DOCUMENTO
			Long.parseLong(cardId);
			this.cardDocument.setDocumentId(cardId);
		}
		catch(NumberFormatException nfe){
			this.cardDocument.setDocumentId("");
			final String message=ResourceText.getString(R.string.mensaje_error_tarjeta_identidad_2);
			throw new VerifiqueseException(message);
		}
		this.cardDocument.setTarjetaIdentidadType(
			rawBytes[0]==48 && rawBytes[1]==50 ? 2 :
				rawBytes[0]==48 && rawBytes[1]==51 ? 3 :
					rawBytes[0]==73 && rawBytes[1]==51 ? 4 :
						0);
		if(cardDocument.getTarjetaIdentidadType()!=4){
			throw new VerifiqueseException(MessageTextBuilder.build(R.string.mensaje_error_tarjeta_identidad_4,
				new StringBuilder()," soporte@empresa.example"));
		}
		String formatValidation=readField(24,8,false,false);
		if(!"PubDSK_1".equals(formatValidation)){
			throw new VerifiqueseException(MessageTextBuilder.build(R.string.mensaje_error_tarjeta_identidad_4,
				new StringBuilder()," soporte@empresa.example"));
		}
		cardDocument.getName().setFirstName(readField(59,23,false,true));
		cardDocument.getName().setSecondName(readField(82,23,false,true));
		cardDocument.getName().setSurename(readField(105,23,false,true));
		cardDocument.getName().setSecondSurename(readField(128,23,false,true));
		cardDocument.getName().setNameType(901);
		String birthday=readField(153,8,false,false); //Fecha de nacimiento
		cardDocument.setBirthDay(birthday);
		try{
			birthday=birthday.substring(6,8)+"-"+
				monthAbbreviation(birthday.substring(4,6))+"-"+birthday.substring(0,4);
			cardDocument.setBirthDayFormat2(birthday);
		}catch(StringIndexOutOfBoundsException siobe){
			cardDocument.setBirthDayFormat2(birthday);
		}
		cardDocument.setBloodType(readField(167,3,false,false)); //Tipo de sangre
		String strPlacePrinting=readField(161,5,true,false); //Codigo de la ciudad de nacimiento
		String[] stringPlacePrinting=null;
		/**
		 * Se busca el departamento y el municipio por el código de la ciudad; si no se encuentra,
		 * se separan los dos primeros dígitos (departamento) del resto (municipio).
		 */		
		if(strPlacePrinting!=null && !"".equals(strPlacePrinting)){
			try{			
				if(GlobalApplication.loadProperties() != null){
					String namePlace=GlobalApplication.loadProperties().getProperty(strPlacePrinting); 
					if(namePlace!=null && !"".equals(namePlace)){						
						stringPlacePrinting=namePlace.split("\\|");
					}else{						
						stringPlacePrinting=new String[]{strPlacePrinting.substring(0,2),strPlacePrinting.substring(2)};
					}
				}else{					
					stringPlacePrinting=new String[]{strPlacePrinting.substring(0,2),strPlacePrinting.substring(2)};
				}				
			}catch(Exception ex){				
			}
			if(stringPlacePrinting == null || stringPlacePrinting.length!=2 || (stringPlacePrinting[0]==null || stringPlacePrinting[1]==null)){
				cardDocument.setDepartment(strPlacePrinting);
				cardDocument.setMunicipality(strPlacePrinting);
			}else{
				cardDocument.setDepartment(stringPlacePrinting[0]);
				cardDocument.setMunicipality(stringPlacePrinting[1]);
			}			
		}else{
			cardDocument.setDepartment("");
			cardDocument.setMunicipality("");
		}
		cardDocument.setGender(readField(152,1,false,false)); //Sexo
		cardDocument.setAfisCode(readField(2,9,true,false)); //Código AFIS
		cardDocument.setDecadentCard(readField(40,8,false,false)); //Caducidad
		cardDocument.setDocumentType(
			(DocumentType)GlobalApplication.documentTypesByCode.get("1006"));
	}
}
