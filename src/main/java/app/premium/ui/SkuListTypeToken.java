package app.premium.ui;

import com.google.common.reflect.TypeToken;

import java.util.List;

import se.galvitro.app.android.business.premium.SkuVO;

/**
 * Subclassing keeps the full generic type List<SkuVO>, so Gson can deserialize the list elements
 * as SkuVO.
 */
public final class SkuListTypeToken extends TypeToken<List<SkuVO>> {
    // Just the TypeToken for the List<SkuVO>
}
