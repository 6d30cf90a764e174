/*
 * Reads the scanned text of a Venezuelan special stay permit and builds a
 * PermisoEspecialPermanenciaVEDocument from it. parse decodes the barcode bytes, then
 * populatePermit checks the length, optionally fetches a verification page over the network and
 * pulls fields out of its HTML cells with regular expressions. The fetch and the extraction share
 * state through public fields (rawHtml, response, errorNotice and the cell values), so
 * populatePermit must run after rawHtml is set. Any VerifiqueseException is recorded as a
 * recognizer message and turned into a null result.
 */
package app.document.parser;

import com.google.gson.Gson;

import app.util.SettingsManager;
import app.util.UserPreferences;
import app.util.NetworkUtils;
import app.util.PreferenceStore;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import app.text.TextBuilder;

import se.galvitro.app.android.actividades.MessageTextBuilder;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.documents.co.PermisoEspecialPermanenciaVEDocument;
import se.galvitro.app.android.data.vo.Settings;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.lookup.PatternUtil;

import app.google.sheets.TextHelper;
import app.google.sheets.ResourceText;

import app.services.AnalyticsTracker;

/**
 * Parser encargado de analizar el Permiso Especial de Permanencia de venezolanos en Colombia y crear un objeto de clase
 * {@link PermisoEspecialPermanenciaVEDocument}
 */
public final class VenezuelaSpecialPermitParser
implements DocumentParser{
	/**
	 * Created once in the constructor, so repeated parse calls on one instance fill the same
	 * document object.
	 */
	public final PermisoEspecialPermanenciaVEDocument permitDocument;
	public String rawHtml, lookupResult, firstField, secondField, thirdField, fieldFour, fieldFive, fieldSix, fieldSeven,
		fieldEight, fieldNine, response;
	/**
	 * Captures the digits after "np=", e.g. "np=12345" yields "12345"; used both to build the
	 * query URL and as the fallback document id.
	 */
	public final String pageNumberPattern = "np=(\\d{1,})";
	public final String cellPattern = "<td><span class=\"textoOut\">(.*?)<\\/span><\\/td>";
	public final String titlePattern = "<span class=\"etiquetaTitulo\"(.*?)<\\/span>";
	/**
	 * Stays null unless a fetched page is searched for its title span; a non-empty value aborts
	 * parsing.
	 */
	public String errorNotice = null;

	public VenezuelaSpecialPermitParser(){
		permitDocument = new PermisoEspecialPermanenciaVEDocument();
	}

	@Override
	public final Document parse(final BarcodeResult barcodeResult){
		this.rawHtml = ResourceText.fromBytes(barcodeResult.getData());
		try{
			populatePermit();
			GlobalApplication application = (GlobalApplication)GlobalApplication.appContext;
			final AnalyticsTracker client = application.getAnalyticsTracker();
			client.logCategorizedEvent("lectura_exitosa_documento", null,
				"Se escanea permiso especial permanencia venezolanos", null);
			return permitDocument;
		} catch(VerifiqueseException ve){
			UserPreferences.appendRecognizerMessage(ve.getDetail());
			return null;
		}
	}

	/**
	 * Populates all of the fields of the special permit.
	 * @throws VerifiqueseException if the document isn't readable.
	 */
	public final void populatePermit()
	throws VerifiqueseException{
		final String tagCells = cellPattern;
		// Accepts only 80 to 100 characters inclusive; 79 or 101 characters are rejected before
		// any network access.
		if(! (this.rawHtml.length() >= 80 && this.rawHtml.length() <= 100)){
			final String message = ResourceText.getString(R.string.mensaje_error_pep_ve_co_2);
			throw new VerifiqueseException(message);
		}
		/*Se hace la consulta en pagina de imigracion colombia */
		Object activeFlag=SettingsManager.getSettings().getOpt().get("1005");
		// The online check runs only when option "1005" exists in the settings and is true;
		// otherwise response stays null and only the scanned text is used.
		if(activeFlag!=null&&((Boolean)SettingsManager.getSettings().getOpt().get("1005"))){ // Esta activo el servicio?
			if(!NetworkUtils.isNetworkAvailable()){
				final String message = ResourceText.getString(R.string.mensaje_error_pep_ve_co_3);
				throw new VerifiqueseException(message);
			} else{// Hay red entonces lee		
				String urlMicrosite="";
				boolean active=true;
				try{
					final Gson gson=new Gson();
					// If the stored settings are missing or cannot be parsed, the catch falls back
					// to a built-in base URL with the query left active.
					Settings settings = gson.fromJson(PreferenceStore.getPreference("settings"), Settings.class);
					active=settings.getActiveUrlQueryCoPEP();
					urlMicrosite=settings.getUrlQueryCoPEP();
				}
				catch(Exception ex){
					ex.getMessage();
					urlMicrosite="https://apps.migracioncolombia.gov.co/certificadosVEN/public/verificacion.jsf?np=";
				}
				// When active, the URL is the base plus the np value from the scan; when inactive,
				// the scanned text itself is fetched as the URL.
				String urlMicrositSite = active ? TextBuilder.create(urlMicrosite).append(PatternUtil.findNthGroup(1, rawHtml, pageNumberPattern)).toString() : rawHtml;

		response = TextHelper.fetchText(urlMicrositSite);

		// "VFQ-TO" and "ERROR" are treated as no usable page, so no title is searched in them.
		if(! "VFQ-TO".equals(response) && ! "ERROR".equals(response)){
			errorNotice = PatternUtil.findNthGroup(2, response, titlePattern);
		}
			}
		}


		if(errorNotice != null && ! errorNotice.equals("")){ throw new VerifiqueseException(MessageTextBuilder
			.build(R.string.mensaje_error_PEP_co,new StringBuilder()," soporte@empresa.example")); }

		/*Inicia el parser del PEP*/
		try{
			lookupResult = PatternUtil.findNthGroup(1, rawHtml, pageNumberPattern);
			final PermisoEspecialPermanenciaVEDocument permit = permitDocument;
			// Cells are read only from a real page; cells four to nine map to CI number, gender,
			// nationality, birth date, expedition date and document state.
			if(response != null && ! "VFQ-TO".equals(response) && ! "ERROR".equals(response)){
				this.firstField = PatternUtil.findNthGroup(1, response, tagCells);
				this.secondField = PatternUtil.findNthGroup(2, response, tagCells);
				this.thirdField = PatternUtil.findNthGroup(3, response, tagCells);
				this.fieldFour = PatternUtil.findNthGroup(4, response, tagCells);
				this.fieldFive = PatternUtil.findNthGroup(5, response, tagCells);
				this.fieldSix = PatternUtil.findNthGroup(6, response, tagCells);
				this.fieldSeven = PatternUtil.findNthGroup(7, response, tagCells);
				this.fieldEight = PatternUtil.findNthGroup(8, response, tagCells);
				this.fieldNine = PatternUtil.findNthGroup(9, response, tagCells);
				permit.setNumberCI(this.fieldFour);
				permit.setGender(this.fieldFive);
				permit.setNationality(this.fieldSix);
				permit.setUrlValidation(this.rawHtml);
				permit.setBirthDay(fieldSeven);
				permit.setExpeditionDate(this.fieldEight);
				permit.setStateDocument(this.fieldNine);
			}

			// Falls back to the np value from the scan when the page gave no first cell, including
			// when no fetch happened.
			if(this.firstField != null && ! this.firstField.isEmpty()){
				permit.setDocumentId(this.firstField);
			} else{// el id es lo mismo del lookup
				permit.setDocumentId(this.lookupResult);
			}

			// Names fall back to empty strings so the name object never holds null.
			if(this.thirdField != null && ! this.thirdField.isEmpty()){
				permit.getName().setSurename(this.thirdField);// primer apellido
			} else{
				permit.getName().setSurename("");
			}
			if(this.secondField != null && ! this.secondField.isEmpty()){
				permit.getName().setFirstName(this.secondField);// primer nombre
			} else{
				permit.getName().setFirstName("");
			}

			permit.getName().setNameType(902);

			permit.setPEPType(1);
			// The document type is looked up under the same code "1005" that keys the service
			// option.
			permit.setDocumentType((DocumentType)GlobalApplication.documentTypesByCode.get("1005"));

		} catch(Exception ex){
			// Any failure during extraction is reported with the same message as a page error
			// notice.
			throw new VerifiqueseException(MessageTextBuilder
				.build(R.string.mensaje_error_PEP_co,new StringBuilder()," soporte@empresa.example"));
		}
	}
}
