/*
 * Captures the generic type Map<String, SkuVO> so Gson can deserialize into it.
 */
package app.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import se.galvitro.app.android.business.premium.SkuVO;

public final class SkuMapToken extends TypeToken<Map<String, SkuVO>> {
}
