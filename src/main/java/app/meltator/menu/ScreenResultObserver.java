/*
 * Reacts to LiveData emissions for five screens, with kind choosing both the fragment type to cast
 * to and how the value is read: 0 company creation, 1 dev picker options, 2 overview file preview,
 * 3 search, and any other value the search results list. The GraphQL cases share one pattern: show
 * the progress dialog on Loading, then dismiss it on Success or Error before updating the screen.
 * That dialog sits in the static LoadingDialog.dialog, so all observers share one instance, built
 * by the first Loading seen and reused after. A kind that does not match the fragment fails at the
 * first cast.
 */
package app.meltator.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import material.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import collections.EmptyList;
import compat.ResourceCompat;
import kotlin.Pair;
import dialog.AlertDialog;
import fragments.FragmentExtensions;
import loading.LoadingDialog;
import material.AlertDialogBuilder;
import androidx.navigation.NavController;
import app.meltator.overview.RefreshOverviewAction;
import app.files.FilePreviewer;
import app.files.PermissionHelper;
import app.settings.NavAnimations;
import toast.ToastHelper;
import androidx.core.os.BundleKt;

import java.util.List;

import no.miberio.meltator.R;
import no.miberio.meltator.model.CreateRootResult;
import no.miberio.meltator.model.MeltaTorNode;
import no.miberio.meltator.model.MeltaTorType;
import no.miberio.meltator.model.File;
import no.miberio.meltator.networking.GraphQLResult;
import no.miberio.meltator.view.CompanyMeltaTorFragment;
import no.miberio.meltator.view.DevPickerFragment;
import no.miberio.meltator.view.overview.OverviewFragment;
import no.miberio.meltator.view.search.SearchFragment;
import no.miberio.meltator.view.search.SearchResultListFragment;
import no.miberio.meltator.viewmodel.FilePreviewViewModel;

// Routes LiveData updates to the fragment selected by kind.
public final class ScreenResultObserver implements Observer {
    /**
     * Cast inside onChanged to the screen type that kind selects.
     */
    public final Fragment fragment;
    /**
     * Values 0 to 3 have their own branch; any other value, such as 4 or -1, goes to the default
     * branch.
     */
    public final int kind;

    public ScreenResultObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                CompanyMeltaTorFragment companyFragment = (CompanyMeltaTorFragment) this.fragment;
                // A null emission passes this cast but matches none of the instanceof tests, so
                // nothing happens.
                GraphQLResult result = (GraphQLResult) obj;
                if (result instanceof GraphQLResult.Success) {
                    // Dismissed but kept in LoadingDialog.dialog, so the next Loading shows the
                    // same instance again.
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Refresh runs on every Success, even when data is null and no navigation
                    // follows.
                    companyFragment.getViewModel().refresh();
                    CreateRootResult data = (CreateRootResult) ((GraphQLResult.Success) result).getData();
                    // Navigation, the toast and clearing rootResult all happen only for a non-null
                    // created root.
                    if (data != null) {
                        NavController navController = FragmentExtensions.findNavController(companyFragment);
                        // Example: a created root named "Sales" gives a bundle with meltaTorRootId
                        // set to its id as text, name "Sales" and type Company.
                        Pair[] arguments = new Pair[3];
                        String rootId = data.getMeltaTorId().toString();
                        arguments[0] = new Pair<>("meltaTorRootId", rootId);
                        String name = data.getName();
                        arguments[1] = new Pair<>("name", name);
                        MeltaTorType type = MeltaTorType.Company;
                        arguments[2] = new Pair<>("type", type);
                        Bundle bundle = BundleKt.bundleOf(arguments);
                        // Goes to the meltaTor destination with the shared animation options from
                        // NavAnimations.
                        navController.navigate(R.id.meltaTor, bundle, NavAnimations.INSTANCE.getAnimOptions().build());
                        FragmentActivity activity = companyFragment.requireActivity();
                        String message = companyFragment.getString(R.string.view_create_document_center_toast_created_success);
                        ToastHelper.Companion.showSuccess(activity, message);
                        // Clearing rootResult stops the company screen, when Back shows it again, from reopening the centre.
                        companyFragment.getViewModel().clearRootResult();
                    }
                } else if (result instanceof GraphQLResult.Error) {
                    // Restores the form that Loading hid, so the user can try again after the
                    // error toast.
                    companyFragment.binding.form.setVisibility(View.VISIBLE);
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FragmentActivity activity = companyFragment.requireActivity();
                    String message = companyFragment.getString(R.string.view_create_document_center_toast_created_error);
                    ToastHelper.Companion.showError(activity, message);
                } else if (result instanceof GraphQLResult.Loading) {
                    // Hidden while the request runs; only the Error branch makes it visible again.
                    companyFragment.binding.form.setVisibility(View.GONE);
                    Context context = companyFragment.requireContext();
                    Dialog dialog = LoadingDialog.dialog;
                    // The first Loading builds, stores and shows the dialog; later ones show the
                    // stored dialog again.
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.AlertParams params = builder.params;
                        // Marked not cancelable, so it stays up until a Success or Error branch
                        // dismisses it.
                        params.mCancelable = false;
                        // With mView cleared, the layout resource below is the dialog's only
                        // content.
                        params.mView = null;
                        params.mViewLayoutResId = R.layout.progress_layout;
                        // Transparent background so only the progress layout shows.
                        builder.background = ResourceCompat.Drawables.getDrawable(context, android.R.color.transparent);
                        // Stored before show, so later Loading emissions from any kind reuse this
                        // instance.
                        LoadingDialog.dialog = builder.create();
                        LoadingDialog.dialog.show();
                    }
                }
                return;
            }
            case 1: {
                DevPickerFragment pickerFragment = (DevPickerFragment) this.fragment;
                // Each emission is appended to the adapter's current items; nothing here clears
                // earlier options, so repeated emissions stack up.
                List list = (List) obj;
                ArrayAdapter adapter = pickerFragment.optionsAdapter;
                adapter.addAll(list);
                return;
            }
            case 2: {
                OverviewFragment overviewFragment = (OverviewFragment) this.fragment;
                GraphQLResult result = (GraphQLResult) obj;
                if (result instanceof GraphQLResult.Success) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Only a node that is also a File gets past the cast below; any other node
                    // type throws ClassCastException.
                    MeltaTorNode data = (MeltaTorNode) ((GraphQLResult.Success) result).getData();
                    if (data != null) {
                        FilePreviewer previewService = overviewFragment.filePreviewer;
                        File file = (File) data;
                        FragmentActivity activity = overviewFragment.requireActivity();
                        FilePreviewViewModel model = overviewFragment.getFilePreviewViewModel();
                        // overviewListener is passed as the permission helper, and the refresh
                        // action wraps the same overview fragment.
                        PermissionHelper permissionService = overviewFragment.overviewListener;
                        previewService.previewFile(file, activity, model, permissionService, new RefreshOverviewAction(overviewFragment));
                        // Setting null makes LiveData deliver null here, which matches no branch.
                        // It also means a re-subscribing observer is not handed the old success,
                        // so the preview does not open again.
                        overviewFragment.getFilePreviewViewModel().getResult().setValue(null);
                    }
                } else if (result instanceof GraphQLResult.Loading) {
                    Context context = overviewFragment.requireContext();
                    Dialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.AlertParams params = builder.params;
                        params.mCancelable = false;
                        params.mView = null;
                        params.mViewLayoutResId = R.layout.progress_layout;
                        builder.background = ResourceCompat.Drawables.getDrawable(context, android.R.color.transparent);
                        LoadingDialog.dialog = builder.create();
                        LoadingDialog.dialog.show();
                    }
                } else if (result instanceof GraphQLResult.Error) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    FragmentActivity activity = overviewFragment.requireActivity();
                    // Every Error in this case is reported as a missing-permission message,
                    // whatever the cause.
                    String message = overviewFragment.getString(R.string.view_folder_toast_missing_permission);
                    ToastHelper.Companion.showError(activity, message);
                }
                return;
            }
            case 3: {
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                GraphQLResult result = (GraphQLResult) obj;
                if (result instanceof GraphQLResult.Error) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // An error replaces any earlier hits with an empty list.
                    searchFragment.getAdapter().submitList(EmptyList.INSTANCE);
                } else if (result instanceof GraphQLResult.Loading) {
                    Context context = searchFragment.requireContext();
                    Dialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.AlertParams params = builder.params;
                        params.mCancelable = false;
                        params.mView = null;
                        params.mViewLayoutResId = R.layout.progress_layout;
                        builder.background = ResourceCompat.Drawables.getDrawable(context, android.R.color.transparent);
                        LoadingDialog.dialog = builder.create();
                        LoadingDialog.dialog.show();
                    }
                } else if (result instanceof GraphQLResult.Success) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The raw List cast is unchecked, so element types are not verified here.
                    searchFragment.getAdapter().submitList((List) ((GraphQLResult.Success) result).getData());
                }
                return;
            }
            default: {
                // Same flow as case 3, but aimed at SearchResultListFragment.
                SearchResultListFragment resultListFragment = (SearchResultListFragment) this.fragment;
                GraphQLResult result = (GraphQLResult) obj;
                if (result instanceof GraphQLResult.Error) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // An error clears earlier results instead of leaving stale entries.
                    resultListFragment.getAdapter().submitList(EmptyList.INSTANCE);
                } else if (result instanceof GraphQLResult.Loading) {
                    Context context = resultListFragment.requireContext();
                    Dialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.show();
                    } else {
                        AlertDialogBuilder builder = new AlertDialogBuilder(context);
                        AlertController.AlertParams params = builder.params;
                        params.mCancelable = false;
                        params.mView = null;
                        params.mViewLayoutResId = R.layout.progress_layout;
                        builder.background = ResourceCompat.Drawables.getDrawable(context, android.R.color.transparent);
                        LoadingDialog.dialog = builder.create();
                        LoadingDialog.dialog.show();
                    }
                } else if (result instanceof GraphQLResult.Success) {
                    AlertDialog dialog = LoadingDialog.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Success data replaces the list; like case 3, the element types are not
                    // checked.
                    resultListFragment.getAdapter().submitList((List) ((GraphQLResult.Success) result).getData());
                }
                return;
            }
        }
    }
}
