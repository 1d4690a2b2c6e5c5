/*
 * Checks user-entered strings (token, name, password, phone number, payback card number, postal
 * code, e-mail) and reports each outcome as a Result value, or as a boolean for the phone and
 * length checks. Each validate method tests emptiness first, then any length limits, then a
 * precompiled pattern, so the first failing check decides the answer. Phone numbers go through
 * normalizePhoneNumber before isMobilePhone, and all callers share one eagerly built instance and
 * its prefix.
 */
package pl.quadetor.shared;

import java.util.regex.Pattern;

public class InputValidator {

    /**
     * Created during class initialisation, so getInstance never returns null and needs no locking.
     */
    private static InputValidator ourInstance = new InputValidator();
    /**
     * Compiled once and shared by all calls; matches() requires the whole input to fit the
     * pattern, not just a part of it.
     */
    private static final Pattern tokenPattern = Pattern.compile("");
    private static final Pattern namePattern = Pattern.compile("");

    private static final Pattern paybackCardPattern = Pattern.compile("");

    private static final Pattern postalCodePattern = Pattern.compile("");
    private static final Pattern emailPattern = Pattern.compile("");
    private final String prefix;

    private InputValidator() {
        prefix = "";
    }

    public static InputValidator getInstance() {
        return ourInstance;
    }

    /**
     * Input must be non-null, since isEmpty is called on it first; the same holds for the other
     * validate methods.
     */
    public Result validateToken(String token) {
        if (token.isEmpty())
            return Result.EMPTY;
        else if (!tokenPattern.matcher(token).matches())
            return Result.INVALID;
        return Result.OK;
    }

    /**
     * Accepted lengths are 3 to 39: "Al" (2 characters) gives TOO_SHORT and a 40-character name
     * gives TOO_LONG before the pattern is tried.
     */
    public Result validateName(String tokenGiven) {
        if (tokenGiven.isEmpty())
            return Result.EMPTY;
        else if (tokenGiven.length() <= 2)
            return Result.TOO_SHORT;
        else if (tokenGiven.length() >= 40) {
            return Result.TOO_LONG;
        } else if (!namePattern.matcher(tokenGiven).matches())
            return Result.INVALID;
        return Result.OK;
    }

    /**
     * No pattern here: six or more characters with no space pass, so "abc def" (7 characters) is
     * INVALID.
     */
    public Result validatePassword(String password) {
        if (password.isEmpty())
            return Result.EMPTY;
        else if (password.length() < 6)
            return Result.TOO_SHORT;
        else if (password.contains(" "))
            return Result.INVALID;
        return Result.OK;
    }

    public Result validatePhoneNumber(String tokenGiven) {
        if (tokenGiven.isEmpty())
            return Result.EMPTY;
        else {
            // The normalised form is used only for this check; the caller's string is not changed.
            tokenGiven = normalizePhoneNumber(tokenGiven);
            if (!isMobilePhone(tokenGiven)) {
                return Result.INVALID;
            }

        }
        return Result.OK;
    }

    public Result checkPaybackCardNumber(String number) {
        if (number.isEmpty())
            return Result.EMPTY;
        else if (!paybackCardPattern.matcher(number).matches())
            return Result.INVALID;
        return Result.OK;
    }

    public Result validatePostalCode(String code) {
        if (code.isEmpty()) {
            return Result.EMPTY;
        } else if (!postalCodePattern.matcher(code).matches())
            return Result.INVALID;
        return Result.OK;
    }

    /**
     * Null passes through as null; a result of exactly nine characters after replaceAll gets
     * prefix put in front of it.
     */
    public String normalizePhoneNumber(String v) {
        if (v == null) {
            return null;
        }
        v = v.replaceAll("", "");
        if (v.length() == 9) {
            v = prefix + v;
        }
        return v;
    }

    /**
     * The input needs at least three characters for the prefix comparison; when it starts with
     * prefix the length must be exactly 12, otherwise it must be 8 to 15.
     */
    public boolean isMobilePhone(String tokenGiven) {
        if (tokenGiven.substring(0, 1).equals("")) {
            if (tokenGiven.substring(0, 3).equals(prefix) && tokenGiven.length() == 12) {
                return true;
            } else if (tokenGiven.substring(0, 1).equals("") && !tokenGiven.substring(0, 3).equals(prefix) && tokenGiven.length() >= 8 && tokenGiven.length() <= 15) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null gives false; whitespace at both ends is trimmed before counting, so 130 characters with
     * three leading spaces count as 127 and pass.
     */
    public boolean isWithinMaxLength(String token) {
        return token != null && token.trim().length() <= 128;
    }

    public enum Result {
        OK, EMPTY, TOO_SHORT, TOO_LONG, INVALID
    }

    public Result validateEmail(String email) {
        if (email.isEmpty())
            return Result.EMPTY;
        else if (!emailPattern.matcher(email).matches())
            return Result.INVALID;
        return Result.OK;
    }
}
