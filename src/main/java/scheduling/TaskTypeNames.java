package scheduling;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of MainService's background task types, by type number.
 */
public final class TaskTypeNames {

	public static final Map<Integer, String> names = new HashMap<>();

	static {
		names.put(0, "SettingsRefreshTask");
		names.put(1, "PendingPurchaseRecovery");
		names.put(2, "DocumentDispatchTask");
		names.put(3, "PreferencesSyncTask");
	}

	private TaskTypeNames() {
	}
}
