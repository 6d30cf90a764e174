/*
 * Holds one password validator, built once when the class loads, and formats its results into
 * translated text. A password passes only if it is 8 to 16 characters long, has no whitespace, and
 * contains a digit, a non-alphanumeric character, an uppercase letter and a lowercase letter.
 * formatErrors resolves the library's English messages, swaps known phrases for string resources
 * and joins them one per line.
 */
package app.util;

import java.util.ArrayList;

import edu.vt.middleware.password.CharacterCharacteristicsRule;
import edu.vt.middleware.password.CharacterRule;
import edu.vt.middleware.password.DigitCharacterRule;
import edu.vt.middleware.password.LengthRule;
import edu.vt.middleware.password.LowercaseCharacterRule;
import edu.vt.middleware.password.NonAlphanumericCharacterRule;
import edu.vt.middleware.password.PasswordValidator;
import edu.vt.middleware.password.Rule;
import edu.vt.middleware.password.RuleResult;
import edu.vt.middleware.password.UppercaseCharacterRule;
import edu.vt.middleware.password.WhitespaceRule;

import app.google.sheets.ResourceText;
import se.galvitro.app.cedula.R;

public final class PasswordErrorFormatter {

    public static final PasswordValidator validator;

    static {
        // Both bounds are inclusive: 7 characters fail, 8 and 16 pass, and 17 fail.
        LengthRule ruleC = new LengthRule(8, 16);
        WhitespaceRule ruleE = new WhitespaceRule();
        CharacterCharacteristicsRule specialToken = new CharacterCharacteristicsRule();
        ArrayList<CharacterRule> ruleA = new ArrayList<>();
        ruleA.add(new DigitCharacterRule());
        ruleA.add(new NonAlphanumericCharacterRule());
        ruleA.add(new UppercaseCharacterRule());
        ruleA.add(new LowercaseCharacterRule());
        specialToken.setRules(ruleA);
        // All four character rules are required, each at its default of one character. So
        // "Abcdefg1" fails because it has no non-alphanumeric character.
        specialToken.setNumberOfCharacteristics(4);

        ArrayList<Rule> arraylist = new ArrayList<>();
        arraylist.add(ruleC);
        arraylist.add(ruleE);
        arraylist.add(specialToken);
        validator = new PasswordValidator(arraylist);
    }

    /**
     * Expects a result from the validator above, whose message resolver is used. A result with no
     * details gives an empty string.
     */
    public static String formatErrors(RuleResult errors) {
        ArrayList<String> listErrors = new ArrayList<String>();
        ArrayList<String> messages = new ArrayList<String>();
        // Resolve each detail's message template, or fall back to its code and parameters
        messages.addAll(validator.getMessages(errors));
        for (String line : messages) {
            // Whole phrases are replaced before the single words they contain. The whitespace
            // phrase must be swapped before "characters" is; otherwise its last word would be
            // translated alone and the phrase would never match.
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
            listErrors.remove(listErrors.size() - 1);
        }
        StringBuilder sb = new StringBuilder();
        for (String line : listErrors) {
            sb.append(line).append("\n");
        }
        // Drops the single trailing newline: for messages a, b, c the output is "a\nb".
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb = new StringBuilder(sb.substring(0, sb.length() - 1));
        }
        return sb.toString();
    }
}
