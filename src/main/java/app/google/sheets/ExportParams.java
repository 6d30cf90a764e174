/*
 * Holds static export metadata. It pairs record keys with column label resources for tabular
 * output, and URL template placeholders one-to-one with the labels built by getParamLabels. A
 * nested class supplies remote configuration URLs, each ending in the app's version string.
 */
package app.google.sheets;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

public final class ExportParams {
    /**
     * Twelve record keys; entry i pairs with COLUMN_LABEL_IDS[i], so numeroCedula at index 4 takes
     * the document-number label. Adding or reordering a key requires the same change in the label
     * array.
     */
    public static final String[] COLUMN_KEYS = {
            "primerNombre", "segundoNombre", "primerApellido",
            "segundoApellido", "numeroCedula", "fechaNacimiento",
            "pais", "tipoDocumento",
            "latitud", "longitud", "DocumentExtra", "fecha"
    };
    /**
     * String resource ids for column headers, kept at the same count and order as COLUMN_KEYS.
     */
    public static final int[] COLUMN_LABEL_IDS = {
            R.string.msg_column_first_name, R.string.msg_column_second_name, R.string.msg_column_first_sur_name,
            R.string.msg_column_second_sur_name, R.string.msg_column_document_number, R.string.msg_column_birthday,
            R.string.msg_column_country, R.string.msg_column_document_type,
            R.string.msg_column_latitud, R.string.msg_column_longitud, R.string.msg_column_document_extra,
            R.string.msg_column_register_date
    };
    /**
     * Eighteen placeholder tokens of the form (%name%); entry i is described by element i of
     * getParamLabels(). For example, index 4, (%nombreCompleto%), pairs with the full-name label,
     * so both arrays must change together.
     */
    public static final String[] PLACEHOLDERS = {
            "(%primerNombre%)", "(%segundoNombre%)", "(%primerApellido%)",
            "(%segundoApellido%)", "(%nombreCompleto%)", "(%paisDocumento%)",
            "(%tipoDocumento%)", "(%numeroDocumento%)", "(%fechaNacimiento%)",
            "(%genero%)", "(%tipoSangre%)", "(%informacionExtra%)",
            "(%latitud%)", "(%longitud%)", "(%fechaInsercion%)",
            "", "(%nombreUsuario%)", "(%contrasenaUsuario%)"
    };

    /**
     * Builds a new array on every call, resolving each label through ResourceText at that moment
     * rather than caching it; the order mirrors PLACEHOLDERS.
     */
    public static String[] getParamLabels() {
        return new String[]{
                ResourceText.getString(R.string.title_params_configure_url_first_name),
                ResourceText.getString(R.string.title_params_configure_url_second_name),
                ResourceText.getString(R.string.title_params_configure_url_first_sur_name),
                ResourceText.getString(R.string.title_params_configure_url_second_sur_name),
                ResourceText.getString(R.string.title_params_configure_url_full_name),
                ResourceText.getString(R.string.title_params_configure_url_country),
                ResourceText.getString(R.string.title_params_configure_url_document_type),
                ResourceText.getString(R.string.title_params_configure_url_document_number),
                ResourceText.getString(R.string.title_params_configure_url_bithday),
                ResourceText.getString(R.string.title_params_configure_url_sex),
                ResourceText.getString(R.string.title_params_configure_url_blood_type),
                ResourceText.getString(R.string.title_params_configure_url_extra_info),
                ResourceText.getString(R.string.title_params_configure_url_lat),
                ResourceText.getString(R.string.title_params_configure_url_long),
                ResourceText.getString(R.string.title_params_configure_url_insert_date),
                ResourceText.getString(R.string.title_params_configure_url_my_param),
                ResourceText.getString(R.string.title_params_configure_url_user),
                ResourceText.getString(R.string.title_params_configure_url_password)
        };
    }

    /**
     * Every URL is computed once, when this nested class is first accessed, by reading the version
     * string from GlobalApplication.appContext. That context must already be set by then, and the
     * values stay fixed for the rest of the process.
     */
    public static final class UrlConstants {
        public static final String TERMS_URL = "https://config.example/m/t" + GlobalApplication.appContext.getString(R.string.version);
        public static final String FAQ_URL = "https://config.example/m/f" + GlobalApplication.appContext.getString(R.string.version);
        public static final String ABOUT_JSON_URL = "https://config.example/m/a" + GlobalApplication.appContext.getString(R.string.version) + ".json";
        /**
         * Each document has a pair: the plain .json and a v.json variant with the same prefix and
         * version, differing only in the suffix.
         */
        public static final String ABOUT_VERSION_URL = "https://config.example/m/a" + GlobalApplication.appContext.getString(R.string.version) + "v.json";
        public static final String SETTINGS_JSON_URL = "https://config.example/m/s" + GlobalApplication.appContext.getString(R.string.version) + ".json";
        public static final String SETTINGS_VERSION_URL = "https://config.example/m/s" + GlobalApplication.appContext.getString(R.string.version) + "v.json";
        public static final String LEGAL_JSON_URL = "https://config.example/m/l" + GlobalApplication.appContext.getString(R.string.version) + ".json";
        public static final String LEGAL_VERSION_URL = "https://config.example/m/l" + GlobalApplication.appContext.getString(R.string.version) + "v.json";
    }
}
