/*
 * Gives Java callers a static way to get a fragment's NavController through NavHostFragment.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** Fragment helpers the observers call from Java. */
public final class FragmentExtensions {
    private FragmentExtensions() {}

    public static NavController findNavController(Fragment fragment) {
        // Throws IllegalStateException when no navigation host holds the fragment.
        return NavHostFragment.findNavController(fragment);
    }
}
