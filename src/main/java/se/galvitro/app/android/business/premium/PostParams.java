/*
 * Collects name/value pairs as PreferenceVO items, in the order they are added, and turns them
 * into a map on request.
 */
package se.galvitro.app.android.business.premium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostParams {

	List<PreferenceVO> postParamsList= new ArrayList<PreferenceVO>();

	public Map<String, String> getPostParamsMap() {

		// The list is null only after setPostParamsList(null); in that case the method returns
		// null instead of a map.
		if (postParamsList!= null){

			Map<String, String> postParams = new HashMap<>();
			for (PreferenceVO postParamItem : postParamsList){
				// A repeated name keeps the value of its last entry, because put replaces the
				// earlier one. The map does not keep insertion order.
				postParams.put(postParamItem.getName(),postParamItem.getValue());
			}
			return postParams;
		}else {
			return null;
		}

	}

	public final void addPostParam(String name, String value) {
		PreferenceVO paramItem = new PreferenceVO(name, value);
		// Duplicate names are all kept in the list. Throws NullPointerException after
		// setPostParamsList(null).
		postParamsList.add(paramItem);
	}

	public List<PreferenceVO> getPostParamsList() {
		return postParamsList;
	}

	public void setPostParamsList(
			List<PreferenceVO> postParamsList) {
		this.postParamsList = postParamsList;
	}


}
