package meltator.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.y_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.c0;

import app.dialog.AlertDialogBuilder;
import app.files.FileDownloadStatus;
import app.files.MenuItems;
import app.files.PermissionHelper;
import app.meltator.menu.BottomSheetMenuFragment;
import app.loading.DialogState;
import app.navigation.EntryPoints;
import app.settings.SnackbarUtils;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.internal.j_2;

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
 */
public final class MeltaTorObserver implements c0 {

    public final int index;

    public final MeltaTorFragment fragment;

    public MeltaTorObserver(MeltaTorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void d(Object obj) {

        switch (index) {
            case 0: {
                MeltaTorFragment owner = fragment;
                GraphQLResult result = (GraphQLResult) obj;
                j_2.e(owner, "this$0");
                // Read once before branching; the Loading branch reads it again because it may
                // create the dialog.
                f.p_2 dialog = DialogState.loadingDialog;
                if (result instanceof GraphQLResult.Success) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    b0_2<Folder> folderLive = owner.getViewModel().folderLive;
                    MeltaTor folderData = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    // Receives null when the success carries no data.
                    folderLive.j(folderData == null ? null : folderData.getFolder());
                    MeltaTorViewModel model = owner.getViewModel();
                    MeltaTor meltaTor = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    Folder folderItem = meltaTor != null ? meltaTor.getFolder() : null;
                    Content content = folderItem != null ? folderItem.getContent() : null;
                    // Items are rebuilt only when folders, files and objects are all non-null;
                    // otherwise folderItems keeps its previous value. Folders come first, then
                    // files, then objects.
                    if (((content == null ? null : content.getFolders()) == null || content.getFiles() == null || content.getObjects() == null)) {

                    } else {
                        model.folderItems.setValue(
                            c7.q_2.q2(
                                c7.q_2.q2(
                                    c7.q_2.t2(content.getFolders()),
                                    c7.q_2.t2(content.getFiles())
                                ),
                                c7.q_2.t2(
                                    c7.q_2.e2(content.getObjects())
                                )
                            )
                        );
                    }
                    MeltaTorViewModel model1 = owner.getViewModel();
                    MeltaTor meltaTor1 = (MeltaTor) ((GraphQLResult.Success) result).getData();
                    Folder folderItem1 = meltaTor1 != null ? meltaTor1.getFolder() : null;
                    List<Breadcrumb> breadcrumbList = folderItem1 != null ? folderItem1.getBreadcrumbs() : null;
                    // A missing breadcrumb list falls back to c7.s_2.k.
                    if (breadcrumbList == null) {
                        breadcrumbList = c7.s_2.k;
                    }
                    Context context = owner.Z();
                    // The crumb is renamed in place, so the list given to nodeItems below carries
                    // the root name.
                    Breadcrumb crumb = (Breadcrumb) c7.q_2.f2(breadcrumbList);
                    String rootBreadCrumb = context.getString(R.string.view_folder_root);
                    j_2.d(rootBreadCrumb, "context.getString(R.string.view_folder_root)");
                    crumb.setName(rootBreadCrumb);
                    // With two or more crumbs, the selected id is the second to last; size 4 picks
                    // index 2. With fewer, it falls back to folderId.
                    if (breadcrumbList.size() > 1) {
                        model1.selectedIdLive.j(breadcrumbList.get(breadcrumbList.size() - 2).getId());
                    } else {
                        ((b0_2) model1.selectedIdLive).j(model1.folderId.d());
                    }
                    model1.nodeItems.setValue(breadcrumbList);
                } else if (result instanceof GraphQLResult.Error) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Permission denied shows a snackbar and navigates to documents. Every other
                    // error goes to EntryPoints.handleError.
                    if (((GraphQLResult.Error) result).getException() instanceof DataSourceException.PermissionDenied) {
                        SnackbarUtils.SnackbarPresenter snackbarPresenter = SnackbarUtils.presenter;
                        androidx.fragment.app.q_2 activity = owner.Y();
                        String string = owner.u(R.string.permission_document_center_missing);
                        j_2.d(string, "getString(R.string.permi…_document_center_missing)");
                        snackbarPresenter.showError(activity, string);
                        q3.j_2 navController = owner.navController;
                        if (navController == null) {
                            j_2.l("navController");
                            throw null;
                        }
                        navController.l(R.id.documents, null, null);
                    } else {
                        Context context = owner.Z();
                        q3.j_2 navController = owner.navController;
                        if (navController == null) {
                            j_2.l("navController");
                            throw null;
                        }
                        EntryPoints.handleError(context, navController, null, null, 12);
                    }
                } else if (result instanceof GraphQLResult.Loading) {
                    // Loading clears the visible nodes before the dialog appears.
                    MeltaTorViewModel model = owner.getViewModel();
                    c7.s_2 empty = c7.s_2.k;
                    model.nodeItems.setValue(empty);
                    Context context = owner.Z();
                    Dialog progressDialog = DialogState.loadingDialog;
                    // The shared loading dialog is reused if present. Only when none exists is a
                    // new one built and stored in DialogState.loadingDialog.
                    if (progressDialog != null) {
                        progressDialog.show();

                    }
                    // showUnit is non-null exactly when a dialog already existed.
                    b7.k_2 showUnit = progressDialog == null ? null : b7.k_2.a;
                    if (showUnit == null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.b_2 params = builder.a;
                        // The layout is given by resource id with s cleared, the reverse of
                        // setCustomView. The transparent background means the inset wrapper draws
                        // nothing behind the layout.
                        params.m = false;
                        params.s = null;
                        params.r = R.layout.progress_layout;
                        builder.background = n2.a_2.c_2.b(context, android.R.color.transparent);
                        DialogState.loadingDialog = builder.b();
                    }

                }
                break;
            }
            case 1: {
                MeltaTorFragment owner = fragment;
                GraphQLResult result = (GraphQLResult) obj;
                j_2.e(owner, "this$0");
                f.p_2 dialog = DialogState.loadingDialog;
                if (result instanceof GraphQLResult.Success) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Cleared on every success, even when the data is null and no menu opens.
                    owner.getViewModel().nodeResult.j(null);
                    MeltaTorNode node = (MeltaTorNode) ((GraphQLResult.Success) result).getData();
                    if (node != null) {
                        MeltaTorViewModel model = owner.getViewModel();
                        // Checked in order: File, Handbook, root id, current id, then Folder. A
                        // node matching both ids counts as RootFolder.
                        MenuItemContext context = node instanceof File ? MenuItemContext.File : node instanceof Handbook ? MenuItemContext.Handbook : j_2.a(node.getId(), model.folderIdLive.d()) ? MenuItemContext.RootFolder : j_2.a(node.getId(), model.setFolderIdLive.d()) ? MenuItemContext.CurrentFolder : MenuItemContext.Folder;
                        List<NodePermission> permissions = node.getPermissions();
                        j_2.e(context, "context");
                        j_2.e(permissions, "permissions");
                        Iterable<MenuItem> menuIterable = MenuItems.items;
                        ArrayList<MenuItem> menuArrayList = new ArrayList<>();
                        Iterator<MenuItem> it = menuIterable.iterator();
                        while (it.hasNext()) {
                            MenuItem next = it.next();
                            // An item is kept only if it lists this context and the node grants
                            // its permission. The order of MenuItems.items is preserved.
                            boolean matchesContexts = next.getContexts().contains(context) && permissions.contains(next.getPermission());
                            if (matchesContexts) {
                                menuArrayList.add(next);
                            }
                        }
                        PermissionHelper permissionHelper = owner.permissionService;
                        if (permissionHelper == null) {
                            j_2.l("permissionService");
                            throw null;
                        }
                        BottomSheetMenuFragment menu = new BottomSheetMenuFragment(node, menuArrayList, permissionHelper);
                        y_2 supportFragmentManager = owner.q();
                        String str = menu.I;
                        menu.u0 = false;
                        menu.v0 = true;
                        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
                        transaction.p = true;
                        transaction.h(0, menu, str, 1);
                        transaction.d();
                    }
                } else if (result instanceof GraphQLResult.Loading) {
                    Context context = owner.Z();
                    Dialog progressDialog = DialogState.loadingDialog;
                    if (progressDialog != null) {
                        progressDialog.show();

                    }
                    b7.k_2 showUnit = progressDialog == null ? null : b7.k_2.a;
                    if (showUnit == null) {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.b_2 params = builder.a;
                        params.m = false;
                        params.s = null;
                        params.r = R.layout.progress_layout;
                        builder.background = n2.a_2.c_2.b(context, android.R.color.transparent);
                        DialogState.loadingDialog = builder.b();
                    }

                } else if (result instanceof GraphQLResult.Error) {
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // A failed node lookup shows a snackbar but leaves navigation unchanged.
                    SnackbarUtils.SnackbarPresenter snackbarPresenter = SnackbarUtils.presenter;
                    androidx.fragment.app.q_2 activity = owner.Y();
                    String string = owner.u(R.string.permission_node_failed_getting_permissions);
                    j_2.d(string, "getString(R.string.permi…iled_getting_permissions)");
                    snackbarPresenter.showError(activity, string);
                }
                break;
            }
            default: {
                MeltaTorFragment owner = fragment;
                FileDownloadStatus download = (FileDownloadStatus) obj;
                j_2.e(owner, "this$0");
                // After mapping through s.g_2.b, 0 creates the download dialog and 1 updates
                // progress. 2 dismisses the dialog, 3 reports failure and dismisses, and any other
                // value does nothing.
                int state = s.g_2.b(download.state);
                if (state != 0) {
                    if (state != 1) {
                        if (state != 2) {
                            if (state == 3) {
                                SnackbarUtils.SnackbarPresenter snackbarPresenter = SnackbarUtils.presenter;
                                androidx.fragment.app.q_2 activity = owner.Y();
                                String string = owner.u(R.string.view_file_download_failure);
                                j_2.d(string, "getString(R.string.view_file_download_failure)");
                                snackbarPresenter.showError(activity, string);
                                f.p_2 dialog = owner.downloadDialog;
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                            }
                        } else {
                            f.p_2 dialog = owner.downloadDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    } else {
                        int progress = download.progress;
                        f.p_2 dialog = owner.downloadDialog;
                        if (dialog != null) {
                            TextView progressText = (MaterialTextView) dialog.findViewById(R.id.progressText);
                            if (progressText != null) {
                                // Shown as, for example, "42 %". The text and the bar are each
                                // skipped when their view is absent.
                                progressText.setText(progress + " %");
                            }
                            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
                            if (progressBar != null) {
                                progressBar.setProgress(progress);
                            }
                        }
                    }
                } else {
                    // Builds the download dialog with a custom view and a transparent background,
                    // then dismisses the shared loading dialog.
                    View progressView = LayoutInflater.from(owner.Z()).inflate(R.layout.progress_layout_with_percentage, null);
                    Context context = owner.Z();
                    Drawable transparentBackground = n2.a_2.c_2.b(context, android.R.color.transparent);
                    Context builderContext = owner.Z();
                    AlertDialogBuilder builder = new AlertDialogBuilder(builderContext);
                    builder.a.m = false;
                    builder.setCustomView(progressView);
                    builder.background = transparentBackground;
                    owner.downloadDialog = builder.b();
                    f.p_2 dialog = DialogState.loadingDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
        }
    }
}
