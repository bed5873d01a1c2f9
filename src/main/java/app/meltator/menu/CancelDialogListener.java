/*
 * Dismisses the DialogFragment it was built with when its dialog is cancelled. The kind only
 * decides whether the fragment is first cast to BottomSheetMenuFragment (kinds 0 to 4) before
 * dismiss is called. ActivityResultHandler uses kind 2 for the photo-name dialog.
 */
package app.meltator.menu;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;


/**
 * Dismisses the owning fragment when a dialog is cancelled.
 */
public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    /**
     * Only selects which cast is applied in onCancel. All branches end in the same dismiss call.
     */
    public final int kind;
    public final DialogFragment fragment;

    public CancelDialogListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Kinds 0 to 4 require a BottomSheetMenuFragment. Every other kind casts to
        // MeltaTorFragment, so a mismatched fragment throws ClassCastException.
        switch (kind) {
            case 0:{
                // Cases 0 through 4 have identical bodies. A fragment that is not a
                // BottomSheetMenuFragment fails here with ClassCastException.
                final BottomSheetMenuFragment bottomSheetMenuFragment = (BottomSheetMenuFragment) fragment;
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 1:{
                final BottomSheetMenuFragment bottomSheetMenuFragment = (BottomSheetMenuFragment) fragment;
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 2:{
                final BottomSheetMenuFragment bottomSheetMenuFragment = (BottomSheetMenuFragment) fragment;
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 3:{
                final BottomSheetMenuFragment bottomSheetMenuFragment = (BottomSheetMenuFragment) fragment;
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 4:{
                final BottomSheetMenuFragment bottomSheetMenuFragment = (BottomSheetMenuFragment) fragment;
                bottomSheetMenuFragment.dismiss();
                break;
            }
            default:{
                // The default branch calls dismiss through the declared DialogFragment type and
                // applies no cast at all.
                final DialogFragment meltaTorFragment = fragment;
                meltaTorFragment.dismiss();
                break;
            }
        }
    }
}
