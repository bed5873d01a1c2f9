/*
 * Handles the buttons of the bottom sheet menu's dialogs, chosen by the kind given at
 * construction. Some kinds only close the dialog and the sheet. Others open the file picker, or
 * start a camera capture whose full-size image is written to a file from createImageFile through a
 * FileProvider Uri. The default kind deletes the fragment's current node through
 * BottomSheetMenuViewModel. The camera and picker results come back through the fragment's
 * launchers, so this class only starts those flows.
 */
package app.meltator.menu;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import app.meltator.jobs.DeleteNodeJob;
import no.miberio.meltator.R;
import no.miberio.meltator.model.MeltaTorNode;
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel;

/**
 * Handles the button clicks of the bottom sheet menu's dialogs.
 */
public final class MenuDialogListener implements DialogInterface.OnClickListener {
    public final int kind; // 0 - (Cancel: Bottom Sheet Closed).
    public final BottomSheetMenuFragment bottomSheetMenuFragment;

    public MenuDialogListener(BottomSheetMenuFragment bottomSheetMenuFragment, int kind) {
        this.kind = kind;
        this.bottomSheetMenuFragment = bottomSheetMenuFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kinds 0, 1 and 4 only dismiss it and the sheet. 2 opens the file picker, 3 starts a camera
        // capture, and every other kind deletes the fragment's node.
        switch (kind) {
            case 0: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                dialog.dismiss();
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 1: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                dialog.dismiss();
                bottomSheetMenuFragment.dismiss();
                break;
            }
            case 2: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                dialog.dismiss();
                // The dialog is dismissed first, and the sheet stays open so the picker result can
                // be handled by the fragment.
                bottomSheetMenuFragment.openFilePicker();
                break;
            }
            case 3: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                dialog.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    File file = null;
                    try {
                        // If the image file cannot be created, the error is shown and file stays
                        // null. The camera is then never launched.
                        file = bottomSheetMenuFragment.createImageFile();
                    } catch (IOException e) {
                        String string = bottomSheetMenuFragment.getString(R.string.view_upload_file_upload_error);
                        bottomSheetMenuFragment.showError(string);
                    }
                    if (file != null) {
                        // The authority string must match a FileProvider declared in the app
                        // manifest, otherwise getUriForFile throws IllegalArgumentException.
                        Uri photoURI = androidx.core.content.FileProvider.getUriForFile(bottomSheetMenuFragment.requireContext(), "no.miberio.meltator.fileProvider", file);
                        // With EXTRA_OUTPUT set, the camera app writes the image to this Uri
                        // instead of returning a thumbnail. That is why ActivityResultHandler
                        // reads only the result code.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Wrapping the intent in a chooser lets the user pick which camera app to
                        // use. The result reaches the callback registered for cameraLauncher.
                        bottomSheetMenuFragment.cameraLauncher.launch(Intent.createChooser(intent, bottomSheetMenuFragment.getString(R.string.view_upload_file_open_with)));
                    }
                } catch (ActivityNotFoundException e) {
                    String string = bottomSheetMenuFragment.getString(R.string.view_upload_file_upload_error);
                    bottomSheetMenuFragment.showError(string);
                }
                break;
            }
            case 4: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                dialog.dismiss();
                bottomSheetMenuFragment.dismiss();
                break;
            }
            default: {
                final BottomSheetMenuFragment bottomSheetMenuFragment = this.bottomSheetMenuFragment;
                final BottomSheetMenuViewModel bottomSheetViewModel = bottomSheetMenuFragment.getBottomSheetViewModel();
                MeltaTorNode itemNode = bottomSheetMenuFragment.node;
                // Deletes the node held by the fragment. Unlike kinds 0, 1 and 4, this branch
                // hides the progress bar but does not dismiss the sheet.
                bottomSheetViewModel.deleteNode(itemNode);
                dialog.dismiss();
                bottomSheetMenuFragment.hideProgressBar();
                break;
            }
        }
    }
}
