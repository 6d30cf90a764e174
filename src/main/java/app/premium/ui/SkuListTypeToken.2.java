package app.premium.ui;

import com.google.common.reflect.TypeToken;

import java.util.List;

import se.galvitro.app.android.business.premium.SkuVO;

/**
 * Captures List<SkuVO> as a runtime Type so Gson can parse a generic list.
 */
public final class SkuListTypeToken extends TypeToken<List<SkuVO>> {
}
