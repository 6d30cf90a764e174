package app.document.parser;

import app.util.UserPreferences;

import app.services.AnalyticsTracker;

import java.io.UnsupportedEncodingException;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.CedulaColombiaDocument;
import se.galvitro.app.android.data.documents.co.LicenciaTransitoColombiaDocument;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

public final class ColombiaTransitLicenseParser
implements DocumentParser{
	public String rawText;
	public LicenciaTransitoColombiaDocument licenseDocument;
	public CedulaColombiaDocument cedulaDocument;
	
	@Override
	public final Document parse(final BarcodeResult barcodeResult){
		final byte[] bytes=barcodeResult.getData();
		String decoded;
		try{
			decoded=new String(bytes,"UTF-8");
		}catch(UnsupportedEncodingException uee){
			uee.getMessage();
			decoded="";
		}
		this.rawText=decoded;
		this.licenseDocument=new LicenciaTransitoColombiaDocument();
		this.cedulaDocument=new CedulaColombiaDocument();
		try{
			populateFields();
			GlobalApplication application=(GlobalApplication)GlobalApplication.appContext;
			final AnalyticsTracker client=application.getAnalyticsTracker();
			 client.logCategorizedEvent("lectura_exitosa_documento",null,"Se escanea licencia tránsito colombiana",null);
			return licenseDocument;
		}catch(VerifiqueseException ve){
			ve.getMessage();
			UserPreferences.appendRecognizerMessage(ve.getDetail());
			return null;
		}		
	}

	/**
	 * Lee un campo de la tira de datos obtenida del código de barras, sin caracteres nulos ni espacios en los extremos.
	 * Si el campo es numérico se devuelve sin ceros a la izquierda.
	 * 
	 * @param initialIndex posición en donde comienza el campo dentro de la cadena de datos.
	 * @param size tamaño del campo.
	 * @return valor del campo.
	 */
	public final String readNumericField(final int initialIndex, final int size){
		final StringBuilder parsedString=new StringBuilder();
		int finalIndex=initialIndex+size-1;
		while(finalIndex>=initialIndex && rawText.charAt(finalIndex)=='\u0000' || rawText.charAt(finalIndex)==' '){
			finalIndex-=1;
		}
		for(int i=initialIndex; i<=finalIndex; i+=1){
			if(rawText.charAt(i)=='\u0000'){}
			else{
				parsedString.append(rawText.charAt(i));
			}
		}
		try{
			String value=parsedString.toString().trim();
			parsedString.setLength(0);
			parsedString.append(value);
			final long number=Long.parseLong(parsedString.toString());
			return String.valueOf(number);
		}
		catch(NumberFormatException nfe){
			return parsedString.toString();
		}
	}
	
	/**
	 * Se seleccionan los campos del documento.<br>
	 * El formato es el siguiente:<br>
	 * <ul>
	 * <li>[DF,2,15] No. documento licencia -> indice 2, longitud 15.
	 * <li>[DF,18,12] No. de c&eacute;dula -> indice 18, longitud 12.
	 * <li>[DF,30,23] Primer nombre -> indice 30, longitud 23.
	 * <li>[DF,53,23] Segundo nombre -> indice 53, longitud 23.
	 * <li>[DF,76,23] Primer apellido -> indice 76, longitud 23.
	 * <li>[DF,99,23] Segundo apellido -> indice 99, longitud 23.
	 * <li>[DF,122,40] Direcci&oacute;n del propietario -> indice 122, longitud 40.
	 * <li>[DF,173,12] No. Cedula segundo propietario -> indice 173, longitud 12.
	 * <li>[DF,198,6] Placas veh&iacute;culo -> indice 198, longitud 6.
	 * <li>[DF,204,17] VIN -> indice 204, longitud 17.
	 * <li>[DF,221,17] No. chasis -> indice 221, longitud 17.
	 * <li>[DF,243,18] No. declaraci&oacute;n importaci&oacute;n -> indice 243, longitud 18.
	 * </ul>
	 * @throws VerifiqueseException <ul>
	 * <li>Si la cadena de datos no tiene entre 205 y 460 caracteres.
	 * <li>Si el n&uacute;mero de la licencia o de la c&eacute;dula contiene letras.
	 * </ul>
	 */
	public final void populateFields()throws VerifiqueseException{
		
		if(!(rawText.length()>=205&&rawText.length()<=460)){
			throw new VerifiqueseException(MessageTextBuilder.build(R.string.mensaje_error_licencia_transito_co,new StringBuilder()," soporte@empresa.example"));
		}
		final LicenciaTransitoColombiaDocument licencia=licenseDocument;
		
		//Determinamos el tipo de licencia por el número de caracteres:
		
		if(rawText.length()==439||rawText.length()==416||rawText.length()==415||rawText.length()==412){ //Licencia tipo 1
			licencia.setTipoLicencia(1);
		}
		else if(rawText.length()==422){ //Licencia tipo 2
			licencia.setTipoLicencia(2);
		}
		else if(rawText.length()==292||rawText.length()==289||rawText.length()==305||rawText.length()==276||rawText.length()==267||rawText.length()==265){ //Licencia tipo 3
			licencia.setTipoLicencia(3);
		}
		else{ //Sin tipo de licencia conocido
			licencia.setTipoLicencia(0);
		}
		
		try{
			final String numLicencia=readNumericField(2,15); //NRO DOCUMENTO
			Long.parseLong(numLicencia);
			licencia.setDocumentId(numLicencia);
			
			final String numeroCedula=readNumericField(18,12); //CEDULA
			Long.parseLong(numeroCedula);
			cedulaDocument.setDocumentId(numeroCedula);
		}
		catch(final NumberFormatException nfe){ //Si el documento no es numérico O la cédula traía letras: se asume que el documento está corrupto.
			licencia.setDocumentId("");
			cedulaDocument.setDocumentId("");
			
			final String message=ResourceText.getString(R.string.mensaje_error_licencia_transito_co_2);
			throw new VerifiqueseException(message);
		}
		switch(licencia.getTipoLicencia()){			
			case 1:						
				licencia.setNroCedulaSegundoPropietario(readNumericField(173,12)); //NRO CEDULA SEGUNDO PROPIETARIO
				licencia.setPlacaVehiculo(readNumericField(198,6)); //PLACA VEHICULO
				licencia.setVin(readNumericField(204,17)); //VIN
				if(rawText.length()>412){
					licencia.setNumeroChasis(readNumericField(221,17)); //NRO CHASIS
				}
				if(rawText.length()>425){
					licencia.setNroDeclaracionImportacion(readNumericField(243,18)); //NRO DECLARACION IMPORTACION
				}
				break;
			case 2:	
				licencia.setNroCedulaSegundoPropietario(readNumericField(173,12)); //NRO CEDULA SEGUNDO PROPIETARIO
				licencia.setPlacaVehiculo(readNumericField(198,6)); //PLACA VEHICULO
				licencia.setNumeroChasis(readNumericField(204,17)); //NRO CHASIS
				licencia.setNroDeclaracionImportacion(readNumericField(227,18)); //NRO DECLARACION IMPORTACION
				break;
			case 3:
				licencia.setPlacaVehiculo(readNumericField(204,6)); //PLACA VEHICULO
				/**
				 * La posición de la 'n' en la cadena de datos determina qué campos se leen y dónde.
				 */
				if("n".equals(String.valueOf(rawText.charAt(227)))){
					licencia.setNumeroChasis(readNumericField(210,17)); //NRO CHASIS	
					licencia.setNroDeclaracionImportacion(readNumericField(236,18)); //NRO DECLARACION IMPORTACION
				}
				else if("n".equals(String.valueOf(rawText.charAt(218)))){
					licencia.setNumeroChasis(readNumericField(210,8)); //NRO CHASIS	
				}
				else if("n".equals(String.valueOf(rawText.charAt(216)))){
					licencia.setNumeroChasis(readNumericField(210,6)); //NRO CHASIS	
				}
				else{
					licencia.setVin(readNumericField(210,17)); //VIN
					licencia.setNumeroChasis(readNumericField(227,17)); //NRO CHASIS
					/**Solo las cadenas de al menos 267 caracteres traen el NRO DECLARACION IMPORTACION.*/				
					if(rawText.length()>=267){
						licencia.setNroDeclaracionImportacion(readNumericField(249,18)); //NRO DECLARACION IMPORTACION
					}				
				}							
				break;
		}
		
		/**Se leen algunos campos en todas las licencias.*/
		final String firstName=readNumericField(30,23); //NOMBRE 1
		final String secondName=readNumericField(53,23); //NOMBRE 2
		final String firstSurname=readNumericField(76,23); //APELLIDO 1
		final String secondSurname=readNumericField(99,23); //APELLIDO 2
		licencia.getName().setFirstName(firstName);
		cedulaDocument.getName().setFirstName(firstName);
		licencia.getName().setSecondName(secondName);
		cedulaDocument.getName().setSecondName(secondName);
		licencia.getName().setSurename(firstSurname);
		cedulaDocument.getName().setSurename(firstSurname);
		licencia.getName().setSecondSurename(secondSurname);
		cedulaDocument.getName().setSecondSurename(secondSurname);
		licencia.getName().setNameType(901);
		cedulaDocument.getName().setNameType(901);
		cedulaDocument.setDocumentType((DocumentType)GlobalApplication.documentTypesByCode.get("1001"));
		
		licencia.setDireccionPropietario(readNumericField(122,40)); //DIRECCION PROPIETARIO
		licencia.setCedulaColombiaDocument(cedulaDocument);
		/**Se guarda el tipo de documento leído:*/
		licencia.setDocumentType(
			(DocumentType)GlobalApplication.documentTypesByCode.get("1004"));
		licencia.setBarcodeType(2);
	}
}
