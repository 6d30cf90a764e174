package app.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class PasswordErrorFormatter {

    /**
     * Built once at class load and shared; formatErrors also reads its message templates.
     */
    public static final n3.k_2 validator;

    static {
        n3.e_2 ruleC = new n3.e_2();
        n3.p_2 ruleE = new n3.p_2();
        n3.b_2 specialToken = new n3.b_2();
        ArrayList ruleA = specialToken.a;
        ruleA.add(new n3.d_2());
        ruleA.add(new n3.h_2());
        ruleA.add(new n3.o_2());
        ruleA.add(new n3.f_2());
        specialToken.b = 4;

        ArrayList arraylist = new ArrayList();
        arraylist.add(ruleC);
        arraylist.add(ruleE);
        arraylist.add(specialToken);
        validator = new n3.k_2(arraylist);
    }

    public static String formatErrors(n3.m_2 errors) {
        ArrayList<String> listErrors = new ArrayList<String>();
        ArrayList<String> messages = new ArrayList<String>();
        // Resolve each detail's message template, or fall back to its code and parameters
        for (n3.n_2 detail : (ArrayList<n3.n_2>) errors.b) {
            String code = detail.a;
            String template = validator.b.a.getProperty(code);
            LinkedHashMap parameters = detail.b;
            // Template placeholders take the parameter values in insertion order. Without a
            // template a detail reads like "X:{a=1}", or just "X" when it has no parameters.
            messages.add(template != null ? String.format(template, parameters.values().toArray())
                    : !parameters.isEmpty() ? String.format("%s:%s", code, parameters) : String.format("%s", code));
        }
        for (String line : messages) {
            // Replacements run in order on plain substrings. Whole phrases must come before bare
            // words like "characters" or "digit", or the phrase is split. Translated text is also
            // exposed to the later replacements.
            line = line.replace("Password must be at least", ResourceText.getString(R.string.msg_password_validate_service_password_must_be_least));
            line = line.replace("Password must contain at least", ResourceText.getString(R.string.msg_password_validate_service_password_must_contain_at_least));
            line = line.replace("Password cannot contain whitespace characters", ResourceText.getString(R.string.msg_password_validate_service_password_cannot_contain_whitespace_characteres));
            line = line.replace("in length", ResourceText.getString(R.string.msg_password_validate_service_in_length));
            line = line.replace("characters", ResourceText.getString(R.string.msg_password_validate_service_password_characters));
            line = line.replace("digit", ResourceText.getString(R.string.msg_password_validate_service_password_digit));
            line = line.replace("non-alphanumeric", ResourceText.getString(R.string.msg_password_validate_service_password_non_alphanumeric));
            line = line.replace("uppercase", ResourceText.getString(R.string.msg_password_validate_service_password_uppercase));
            line = line.replace("lowercase", ResourceText.getString(R.string.msg_password_validate_service_password_lowercasecase));
            line = line.replace("Password must be no more than 16", ResourceText.getString(R.string.msg_password_validate_service_password_must_be_no_more_than_16));

            listErrors.add(line);
        }
        // With several messages, the last one is left out
        if (listErrors.size() > 1) {
            // For example, three messages become two lines.
            listErrors.remove(listErrors.size() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (String line : listErrors) {
            sb.append(line).append("\n");
        }
        // Drops only the trailing newline; with no errors the result is "".
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }
        return sb.toString();
    }
}
