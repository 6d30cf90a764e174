package fabtutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import se.galvitro.app.cedula.R;

/**
 * Page 1 of the FAB tutorial (ContenedorTutorialFABActivity): a static page.
 */
public final class FabPageOne extends Fragment {

    @Override
    public final View onCreateView(final @NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_fab_1, container, false);
    }
}
