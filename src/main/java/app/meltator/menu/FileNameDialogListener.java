/*
 * Confirms the name dialogs of the bottom sheet menu by reading the text of a TextInputLayout. The
 * chosen constructor fixes kind and the payload in object. Kind 0 creates a folder inside the
 * given folder id. Kind 1 renames a node and re-attaches the tail of its current name. Kind 2
 * renames the camera capture file, then uploads it into the folder held in folderLive. Kinds 0 and
 * 1 hand the work to BottomSheetMenuViewModel and then hide the fragment's progress bar.
 */
package app.meltator.menu;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.util.UUID;

import app.meltator.jobs.CreateFolderJob;
import app.meltator.jobs.RenameNodeJob;
import app.text.StringUtils;
import app.upload.UploadableFile;
import no.miberio.meltator.model.MeltaTorNode;
import no.miberio.meltator.model.Folder;
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel;

/**
 * Handles the confirm button of the folder name, rename and photo name dialogs.
 */
public final class FileNameDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set only by the chosen constructor. It decides how object is cast back in onClick: UUID for
     * 0, MeltaTorNode for 1, String for 2.
     */
    public final int kind;
    public final TextInputLayout mFolderNameTextInputLayout;
    public final BottomSheetMenuFragment bottomSheetMenuFragment;
    /**
     * Declared as Comparable so one field can hold whichever payload the constructor took. Only
     * kind tells which cast is valid.
     */
    public final Comparable object;

    public FileNameDialogListener(TextInputLayout mFolderNameTextInputLayout, BottomSheetMenuFragment bottomSheetMenuFragment, UUID currentFolderId) {
        /// First constructor.
        this.kind = 0;
        this.mFolderNameTextInputLayout = mFolderNameTextInputLayout;
        this.bottomSheetMenuFragment = bottomSheetMenuFragment;
        this.object = currentFolderId;
    }

    public FileNameDialogListener(MeltaTorNode mNode, TextInputLayout mFolderNameTextInputLayout, BottomSheetMenuFragment bottomSheetMenuFragment) {
        /// Second constructor.
        this.kind = 1;
        this.object = mNode;
        this.mFolderNameTextInputLayout = mFolderNameTextInputLayout;
        this.bottomSheetMenuFragment = bottomSheetMenuFragment;
    }

    public FileNameDialogListener(TextInputLayout mFolderNameTextInputLayout, String nameSuggestion, BottomSheetMenuFragment bottomSheetMenuFragment) {
        /// Third constructor.
        this.kind = 2;
        this.mFolderNameTextInputLayout = mFolderNameTextInputLayout;
        this.object = nameSuggestion;
        this.bottomSheetMenuFragment = bottomSheetMenuFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                UUID uuid = (UUID) object;
                EditText editText = mFolderNameTextInputLayout.getEditText();
                // If the layout has no EditText, String.valueOf receives null and yields the
                // four-letter string "null", which then becomes the folder name.
                String name = String.valueOf(editText == null ? null : editText.getText());
                final BottomSheetMenuViewModel bottomSheetViewModel = bottomSheetMenuFragment.getBottomSheetViewModel();
                bottomSheetViewModel.createFolder(uuid, name);
                dialog.dismiss();
                // The progress bar is hidden right after createFolder is called. The dialog is
                // already dismissed by then.
                bottomSheetMenuFragment.hideProgressBar();
                break;
            }
            case 1: {
                MeltaTorNode mNode = (MeltaTorNode) object;
                String extension = mNode.getExtension();
                // getExtension is in lower case; the name's own ending keeps its case (Tegning.PDF keeps ".PDF").
                if (extension != null) extension = mNode.getName().substring(mNode.getName().length() - extension.length());
                EditText editText = mFolderNameTextInputLayout.getEditText();
                String name = String.valueOf(editText == null ? null : editText.getText());
                // A node without an extension is renamed to exactly the typed text.
                if (extension != null) name += extension;
                final BottomSheetMenuViewModel bottomSheetViewModel = bottomSheetMenuFragment.getBottomSheetViewModel();
                bottomSheetViewModel.renameNode(mNode, name);
                dialog.dismiss();
                bottomSheetMenuFragment.hideProgressBar();
                break;
            }
            default: {
                EditText editText = mFolderNameTextInputLayout.getEditText();
                String name = String.valueOf(editText == null ? null : editText.getText());
                // ".jpg" is appended in both cases. A blank entry gives the suggestion plus
                // ".jpg", and typing "a.jpg" gives "a.jpg.jpg".
                name = StringUtils.isBlank(name) ? ((String) object) + ".jpg" : name + ".jpg";
                // The dialog closes before any file work, so a slow rename does not keep it on
                // screen.
                dialog.dismiss();
                // currentPhotoPath is the path the fragment holds for the capture target. It must
                // be set before this click arrives.
                File currentPhotoFile = new File(bottomSheetMenuFragment.currentPhotoPath);
                final File directory = bottomSheetMenuFragment.requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // The renamed file goes into the app's external Pictures directory under the
                // chosen name.
                final File newImageFile = new File(directory, name);
                UploadableFile.FileImpl photo;
                // On success the old path no longer names a file, so the delete that follows has
                // nothing to remove. On failure, any file at the target name is deleted and the
                // original capture is uploaded under its old name.
                if (currentPhotoFile.renameTo(newImageFile)) {
                    currentPhotoFile.delete();
                    photo = new UploadableFile.FileImpl(newImageFile);
                } else {
                    newImageFile.delete();
                    photo = new UploadableFile.FileImpl(currentPhotoFile);
                }
                // With no current folder, the photo stays on disk and is not uploaded, and no
                // error is shown.
                Folder folder = bottomSheetMenuFragment.getMeltaTorViewModel().folderLive.getValue();
                if (folder != null)
                    bottomSheetMenuFragment.getBottomSheetViewModel().createFile(photo, folder.getId());
                break;
            }
        }
    }
}
