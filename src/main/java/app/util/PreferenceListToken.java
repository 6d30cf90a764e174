/*
 * Captures List<PreferenceVO> as a full generic type for Gson deserialization.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import se.galvitro.app.android.business.premium.PreferenceVO;

public final class PreferenceListToken extends TypeToken<List<PreferenceVO>> {
}
