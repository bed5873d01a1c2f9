/*
 * Turns LiveData values into screen updates for a folder view. Folder results fill the view
 * model's folder, sorted item list, breadcrumbs and parent folder id. Node results build a
 * permission-filtered action menu and show it as a bottom sheet, and download status values drive
 * a percentage dialog. Loading values share one blocking progress dialog held in the static
 * DialogState.dialog; success and error dismiss it without clearing the reference, so the next
 * loading value shows the same dialog again. The percentage dialog lives in this instance's field,
 * so start, progress and finish for one download must reach the same observer.
 */
package meltator.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.dialog.AlertDialogBuilder;
import app.files.DownloadStatus;
import app.files.MenuItems;
import app.files.PermissionHelper;
import app.meltator.menu.BottomSheetMenuFragment;
import app.progress.DialogState;
import app.util.ErrorDialogs;
import app.settings.SnackbarUtils;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import no.miberio.meltator.R;
import no.miberio.meltator.model.Breadcrumb;
import no.miberio.meltator.model.Content;
import no.miberio.meltator.model.MeltaTor;
import no.miberio.meltator.model.MeltaTorNode;
import no.miberio.meltator.model.File;
import no.miberio.meltator.model.Folder;
import no.miberio.meltator.model.Handbook;
import no.miberio.meltator.model.MenuItem;
import no.miberio.meltator.model.MenuItemContext;
import no.miberio.meltator.model.NodePermission;
import no.miberio.meltator.networking.DataSourceException;
import no.miberio.meltator.networking.GraphQLResult;
import no.miberio.meltator.view.meltaTor.MeltaTorFragment;
import no.miberio.meltator.viewmodel.MeltaTorViewModel;

/**
 * One observer for three streams, picked by index. 0 handles folder loads, 1 handles node results
 * that open a menu, and any other value handles download status. obj must be the matching type.
 * 0 and 1 need MeltaTorFragment; the download status also serves the search results screen.
 */
public final class MeltaTorObserver implements Observer {

    /**
     * Fixed at construction, so each instance serves a single stream for its whole life.
     */
    public final int index;

    /**
     * Cast again on every value; a fragment of the wrong type throws ClassCastException when the
     * first value arrives.
     */
    public final Fragment fragment;

    /** The download's percentage dialog while one shows. */
    public androidx.appcompat.app.AlertDialog dialog;

    /**
     * Stores the values only; no dialog exists until a value arrives.
     */
    public MeltaTorObserver(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {

        switch (index) {
            case 0: {
                MeltaTorFragment owner = (MeltaTorFragment) fragment;
                GraphQLResult result = (GraphQLResult) obj;
                // Throws NullPointerException when the fragment is null, before any dialog or view
                // model is touched.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Read once, before branching, so Success and Error dismiss whatever shared
                // loading dialog existed when this value arrived.
                androidx.appcompat.app.AlertDialog dialog = DialogState.dialog;
                if (result instanceof GraphQLResult.Success) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // The folder is written even when the data is null, in which case folderLive
                    // becomes null.
                    MutableLiveData<Folder> folderLive = owner.getViewModel().folderLive;
                    MeltaTor folderData = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    folderLive.setValue(folderData == null ? null : folderData.getFolder());
                    MeltaTorViewModel model = owner.getViewModel();
                    MeltaTor meltaTor = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    Folder folderItem = meltaTor != null ? meltaTor.getFolder() : null;
                    Content content = folderItem != null ? folderItem.getContent() : null;
                    // The item list changes only when content, folders, files and objects are all
                    // non-null; otherwise the previous list stays. Each group is sorted by its
                    // elements' natural order and the groups are joined folders first, then files,
                    // then objects: folders [B, A] and files [d, c] give [A, B, c, d].
                    if (((content == null ? null : content.getFolders()) == null || content.getFiles() == null || content.getObjects() == null)) {

                    } else {
                        model.folderItems.setValue(
                            CollectionsKt.plus(
                                CollectionsKt.plus(
                                    CollectionsKt.sorted(content.getFolders()),
                                    CollectionsKt.sorted(content.getFiles())
                                ),
                                CollectionsKt.sorted(
                                    content.getObjects()
                                )
                            )
                        );
                    }
                    // The data is read from the result again; it is the same object as above.
                    MeltaTorViewModel model1 = owner.getViewModel();
                    MeltaTor meltaTor1 = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    Folder folderItem1 = meltaTor1 != null ? meltaTor1.getFolder() : null;
                    List<Breadcrumb> breadcrumbList = folderItem1 != null ? folderItem1.getBreadcrumbs() : null;
                    // A missing breadcrumb list becomes empty, which sends the parent id to the
                    // fallback below.
                    if (breadcrumbList == null) {
                        breadcrumbList = Collections.emptyList();
                    }
                    Context context = owner.requireContext();
                    // The crumb is renamed in place, so the list given to breadcrumbItems below carries
                    // the root name.
                    Breadcrumb crumb = CollectionsKt.firstOrNull(breadcrumbList);
                    String rootBreadCrumb = context.getString(R.string.view_folder_root);
                    Intrinsics.checkNotNullExpressionValue(rootBreadCrumb, "context.getString(R.string.view_folder_root)");
                    if (crumb != null) {
                        crumb.setName(rootBreadCrumb);
                    }
                    // With two or more crumbs, the parent folder is the second to last; size 4 picks
                    // index 2. With fewer, it falls back to the document centre root.
                    if (breadcrumbList.size() > 1) {
                        model1.parentFolderIdLive.setValue(breadcrumbList.get(breadcrumbList.size() - 2).getId());
                    } else {
                        // Written before breadcrumbItems, so observers of the parent id see it
                        // update first.
                        model1.parentFolderIdLive.setValue(model1.currentMeltaTorId.getValue());
                    }
                    model1.breadcrumbItems.setValue((java.util.List) breadcrumbList);
                } else if (result instanceof GraphQLResult.Error) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Permission denied shows a snackbar and navigates to documents. Every other
                    // error goes to ErrorDialogs.showErrorDialog.
                    if (((GraphQLResult.Error) result).getException() instanceof DataSourceException.PermissionDenied) {
                        SnackbarUtils.presenter snackbarPresenter = SnackbarUtils.presenter.INSTANCE;
                        androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
                        String string = owner.getString(R.string.permission_document_center_missing);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permi…_document_center_missing)");
                        snackbarPresenter.showError(activity, string);
                        NavController navController = owner.navController;
                        // Kotlin's uninitialized-property helper throws when navController was
                        // never set, so the navigation below only runs on an initialised
                        // controller.
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        navController.navigate(R.id.documents, null, null);
                    } else {
                        Context context = owner.requireContext();
                        // navController must be set in this branch too, or the error dialog is
                        // never reached.
                        NavController navController = owner.navController;
                        if (navController == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("navController");
                            throw null;
                        }
                        ErrorDialogs.showErrorDialog(context, null, null, null);
                    }
                } else if (result instanceof GraphQLResult.Loading) {
                    MeltaTorViewModel model = owner.getViewModel();
                    // Loading clears the breadcrumbs first, so no path shows while the folder
                    // loads.
                    List<Breadcrumb> empty = Collections.emptyList();
                    model.breadcrumbItems.setValue((java.util.List) empty);
                    Context context = owner.requireContext();
                    Dialog progressDialog = DialogState.dialog;
                    // The shared loading dialog is reused if present. Only when none exists is a
                    // new one built and stored in DialogState.dialog.
                    if (progressDialog != null) {
                        progressDialog.show();

                    }
                    // showUnit is null exactly when no shared dialog existed, which makes it the
                    // trigger for building one.
                    kotlin.Unit showUnit = progressDialog == null ? null : kotlin.Unit.INSTANCE;
                    if (showUnit == null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        // Not cancellable, so only a later Success or Error dismisses it.
                        builder.setCancelable(false);
                        builder.params.mViewLayoutResId = R.layout.progress_layout;
                        // The transparent drawable replaces the themed shape, so a() skips the
                        // elevation step and wraps only transparent pixels in the insets.
                        builder.background = ContextCompat.getDrawable(context, android.R.color.transparent);
                        // Stored in the static slot, so every observer's later loading value
                        // reuses this dialog.
                        DialogState.dialog = builder.show();
                    }

                }
                break;
            }
            case 1: {
                MeltaTorFragment owner = (MeltaTorFragment) fragment;
                GraphQLResult result = (GraphQLResult) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                androidx.appcompat.app.AlertDialog dialog = DialogState.dialog;
                if (result instanceof GraphQLResult.Success) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // nodeResult is reset before the menu is built; a Success with null data then
                    // shows no menu at all.
                    owner.getViewModel().nodeResult.setValue(null);
                    MeltaTorNode node = (MeltaTorNode) ((GraphQLResult.Success) result).getData();
                    if (node != null) {
                        MeltaTorViewModel model = owner.getViewModel();
                        // Tests run in order, so type wins over id: a File whose id matches the
                        // root id is still File, and a folder whose id matches both the root and
                        // the current folder id becomes RootFolder, because the root test comes
                        // first.
                        MenuItemContext context = node instanceof File ? MenuItemContext.File : node instanceof Handbook ? MenuItemContext.Handbook : Intrinsics.areEqual(node.getId(), model.meltaTorIdLive.getValue()) ? MenuItemContext.RootFolder : Intrinsics.areEqual(node.getId(), model.currentFolderIdLive.getValue()) ? MenuItemContext.CurrentFolder : MenuItemContext.Folder;
                        List<NodePermission> permissions = node.getPermissions();
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        // Keeps an item only when it lists this context and the node's permissions
                        // contain its permission, preserving the order of MenuItems; no matching
                        // permissions give an empty menu that is still shown.
                        Iterable<MenuItem> menuIterable = MenuItems.Companion.getItems();
                        ArrayList<MenuItem> menuArrayList = new ArrayList<>();
                        Iterator<MenuItem> it = menuIterable.iterator();
                        while (it.hasNext()) {
                            MenuItem next = it.next();
                            boolean matchesContexts = next.getContexts().contains(context) && permissions.contains(next.getPermission());
                            if (matchesContexts) {
                                menuArrayList.add(next);
                            }
                        }
                        PermissionHelper permissionHelper = owner.permissionService;
                        // permissionService must be initialised before a node result arrives, or
                        // this throws and no menu shows.
                        if (permissionHelper == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("permissionService");
                            throw null;
                        }
                        BottomSheetMenuFragment menu = new BottomSheetMenuFragment(node, menuArrayList, permissionHelper);
                        FragmentManager supportFragmentManager = owner.getParentFragmentManager();
                        String str = menu.getTag();
                        // Shown through the parent fragment manager under the menu's own tag.
                        menu.show(supportFragmentManager, str);
                    }
                } else if (result instanceof GraphQLResult.Loading) {
                    // Unlike the folder stream, loading here leaves the breadcrumbs untouched.
                    Context context = owner.requireContext();
                    Dialog progressDialog = DialogState.dialog;
                    if (progressDialog != null) {
                        progressDialog.show();

                    }
                    kotlin.Unit showUnit = progressDialog == null ? null : kotlin.Unit.INSTANCE;
                    if (showUnit == null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        builder.setCancelable(false);
                        builder.params.mViewLayoutResId = R.layout.progress_layout;
                        builder.background = ContextCompat.getDrawable(context, android.R.color.transparent);
                        DialogState.dialog = builder.show();
                    }

                } else if (result instanceof GraphQLResult.Error) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Unlike the folder stream, this error only shows a snackbar and never
                    // navigates.
                    SnackbarUtils.presenter snackbarPresenter = SnackbarUtils.presenter.INSTANCE;
                    androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
                    String string = owner.getString(R.string.permission_node_failed_getting_permissions);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.permi…iled_getting_permissions)");
                    snackbarPresenter.showError(activity, string);
                }
                break;
            }
            default: {
                Fragment owner = fragment;
                DownloadStatus download = (DownloadStatus) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // state is the DownloadStatus state less one: 0 (STATE_DOWNLOADING) creates the
                // download dialog, 1 (STATE_DOWNLOADING_PROGRESS) updates it, 2 (STATE_SUCCESS)
                // dismisses it, 3 (STATE_ERROR) reports the failure and dismisses it, and any other
                // value does nothing.
                int state = download.getState() - 1;
                // Example: getState() 2 gives state 1, the progress branch; getState() 0 gives -1,
                // which matches no branch and changes nothing.
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                SnackbarUtils.presenter snackbarPresenter = SnackbarUtils.presenter.INSTANCE;
                                androidx.fragment.app.FragmentActivity activity = owner.requireActivity();
                                String string = owner.getString(R.string.view_file_download_failure);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.view_file_download_failure)");
                                snackbarPresenter.showError(activity, string);
                                // The snackbar is shown before the percentage dialog is dismissed.
                                androidx.appcompat.app.AlertDialog dialog = this.dialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            androidx.appcompat.app.AlertDialog dialog = this.dialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        // A progress of 42 shows "42 %" and sets the bar to 42; a view missing
                        // from the layout is skipped.
                        int progress = download.getProgress();
                        androidx.appcompat.app.AlertDialog dialog = this.dialog;
                        if (dialog != null) {
                            // The cast expects progressText to be a MaterialTextView in the
                            // percentage layout.
                            TextView progressText = (MaterialTextView) dialog.findViewById(R.id.progressText);
                            if (progressText != null) {
                                progressText.setText(progress + " %");
                            }
                            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                        }
                    }
                } else {
                    // Inflated with no parent, so the dialog's content area becomes its container.
                    View progressView = LayoutInflater.from(owner.requireContext()).inflate(R.layout.progress_layout_with_percentage, null);
                    Context context = owner.requireContext();
                    Drawable transparentBackground = ContextCompat.getDrawable(context, android.R.color.transparent);
                    Context builderContext = owner.requireContext();
                    AlertDialogBuilder builder = new AlertDialogBuilder(builderContext);
                    builder.setCancelable(false);
                    builder.setCustomView(progressView);
                    builder.background = transparentBackground;
                    // This field is what the progress, success and error branches read later.
                    this.dialog = builder.show();
                    // The shared loading dialog is dismissed only after the percentage dialog is
                    // showing, so one of the two is always on screen.
                    androidx.appcompat.app.AlertDialog dialog = DialogState.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
    }
}
