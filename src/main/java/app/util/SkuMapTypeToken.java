/*
 * Gson type token that keeps the generic type Map<String, SkuVO>.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import se.galvitro.app.android.business.premium.SkuVO;

public final class SkuMapTypeToken extends TypeToken<Map<String, SkuVO>> {}
