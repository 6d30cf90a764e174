package se.galvitro.app.android.data.publicInformation;

import androidx.fragment.app.Fragment;

/**
 * A public-information source of the home list: its request code, the screen that shows it
 * (null when it has none) and its source key.
 */
public class PublicInformationNode {

    public final int code;
    private final Fragment fragment;
    public final String key;

    public PublicInformationNode(int code, Fragment fragment, String key) {
        this.code = code;
        this.fragment = fragment;
        this.key = key;
    }

    public final Fragment getFragment() {
        return fragment;
    }
}
