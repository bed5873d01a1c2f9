/*
 * Handles the results of activities started from BottomSheetMenuFragment. For kind 0, a camera
 * capture, it asks for a photo name, and the dialog's FileNameDialogListener renames and uploads
 * the image. Any other kind is treated as a picked document: its Uri is wrapped as an
 * UploadableFile and passed to the bottom sheet view model's createFile, using the id of the
 * folder currently held in folderLive. When there is nothing to process, it dismisses both the
 * progress dialog held in the shared static DialogState.activeDialog and the sheet.
 */
package app.meltator.menu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.dialog.AlertDialogBuilder;
import app.progress.ProgressDialog;
import app.state.DialogState;
import app.upload.UploadableFile;
import kotlin.Unit;
import no.miberio.meltator.R;
import no.miberio.meltator.model.Folder;

/**
 * kind is fixed at construction, so each launcher is registered with its own instance.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind; // 0 - camera capture result; 1 - picked file result.
    public final BottomSheetMenuFragment bottomSheetMenuFragment;

    public ActivityResultHandler(BottomSheetMenuFragment bottomSheetMenuFragment, int kind) {
        this.kind = kind;
        this.bottomSheetMenuFragment = bottomSheetMenuFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // Only 0 selects the camera path. Every other value, not just 1, takes the picked-file
        // branch.
        switch (kind) {
            case 0: {
                final BottomSheetMenuFragment fragment = bottomSheetMenuFragment;
                ActivityResult activityResult = (ActivityResult) result;
                // Any result code other than RESULT_OK dismisses the active progress dialog and the
                // sheet. The naming dialog is shown only for RESULT_OK.
                if (activityResult.getResultCode() != Activity.RESULT_OK) {
                    // DialogState.activeDialog is static and shared, so this dismisses whatever
                    // progress dialog is registered there. The null check covers the case where
                    // none is registered.
                    ProgressDialog progressDialog = DialogState.activeDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    fragment.dismiss();
                } else {
                    // Ask for a name for the captured photo before uploading it.
                    View view = fragment.getLayoutInflater().inflate(R.layout.dialog_text_input, null, false);
                    TextInputLayout layout = (TextInputLayout) view.findViewById(R.id.text_field);
                    layout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
                    layout.requestFocus();
                    // The suggestion is "Image" followed by two spaces, the day-month-year, and
                    // the hour and minute run together. It uses the default locale and time zone.
                    // Because there are no seconds, two captures within the same minute get the
                    // same suggestion.
                    String nameSuggestion = "Image  " + new SimpleDateFormat("dd-MM-yyyy HHmm").format(new Date());
                    // The suggestion is only a placeholder and is not put into the text.
                    // FileNameDialogListener falls back to it when the field is left blank.
                    layout.setPlaceholderText(nameSuggestion);
                    AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireContext());
                    String title = fragment.getString(R.string.view_file_upload_file_name);
                    builder.params.mTitle = title;
                    // Negative button and cancel both dismiss the sheet (MenuDialogListener kind 1,
                    // CancelDialogListener kind 2).
                    builder.setNegativeButton(fragment.getString(R.string.common_cancel), new MenuDialogListener(fragment, 1));
                    // This third constructor sets kind 2, which carries nameSuggestion as the
                    // fallback name for the upload.
                    builder.setPositiveButton(fragment.getString(R.string.view_file_upload_upload_file), new FileNameDialogListener(layout, nameSuggestion, fragment));
                    CancelDialogListener cancelListener = new CancelDialogListener(fragment, 2);
                    builder.setCustomView(view);
                    Dialog dialog = builder.create();
                    // The cancel listener is set on the built Dialog, so back-press or an outside
                    // tap dismisses the sheet as well.
                    dialog.setOnCancelListener(cancelListener);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Keeps the soft keyboard open, since the text field already requested
                        // focus above.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    dialog.show();
                }
                break;
            }
            default: {
                final BottomSheetMenuFragment fragment = bottomSheetMenuFragment;
                ActivityResult activityResult = (ActivityResult) result;
                // uploaded marks whether the result was dealt with. It stays null only when there
                // is no Intent or no Uri, for example when the picker is closed. Unit.INSTANCE
                // marks that an error was already shown.
                Object uploaded = null;
                Intent intent = activityResult.getData();
                if (intent != null) {
                    Uri data = intent.getData();
                    if (data != null) {
                        Context context = fragment.requireContext();
                        UploadableFile.UriImpl file = new UploadableFile.UriImpl(context, data);
                        // If folderLive holds no folder, createFile is not called and uploaded
                        // stays null. The error branch then runs, so a missing folder is reported
                        // as an upload error.
                        Folder folder = fragment.getMeltaTorViewModel().folderLive.getValue();
                        if (folder != null) {
                            uploaded = fragment.getBottomSheetViewModel().createFile(file, folder.getId());
                        }
                        // A null return from createFile counts as a failure. After the error is
                        // shown, the sheet is left open because uploaded is no longer null.
                        if (uploaded == null) {
                            String string = fragment.getString(R.string.view_upload_file_upload_error);
                            fragment.showError(string);
                            uploaded = Unit.INSTANCE;
                        }
                    }
                }
                // Reached with null only when no Uri came back, so the progress dialog and the
                // sheet close without an error message.
                if (uploaded == null) {
                    ProgressDialog progressDialog = DialogState.activeDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    fragment.dismiss();
                }
                break;
            }
        }
    }
}
