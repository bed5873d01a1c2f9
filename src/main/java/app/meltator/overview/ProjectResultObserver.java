/*
 * Reacts to GraphQLResult values for the project overview screen, and kind, fixed at construction,
 * picks one of two behaviours. Kind 0 turns a successful project list into the view model's
 * projects list, keeping only projects without a root id and sorting them. Any other kind follows
 * the creation of a document centre root. Loading shows a progress dialog, Error hides it and
 * shows an error toast, and Success hides it, refreshes the view model, navigates to the new root
 * and clears the stored result. The dialog is the static ProgressDialogHolder.dialog, shared with
 * MachineResultObserver, so both observers show and dismiss one instance.
 */
package app.meltator.overview;

import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import collections.CollectionUtils;

import compat.ResourceCompat;

import dialogs.AppAlertDialog;

import androidx.core.os.BundleKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import material.MaterialDialogBuilder;

import androidx.navigation.NavController;

import no.miberio.meltator.R;
import no.miberio.meltator.model.CreateRootResult;
import no.miberio.meltator.model.MeltaTorType;
import no.miberio.meltator.model.GetProjectResult;
import no.miberio.meltator.model.Project;
import no.miberio.meltator.networking.GraphQLResult;
import no.miberio.meltator.view.overview.ProjectOverviewFragment;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;

import progress.ProgressDialogHolder;

import runtime.RuntimeChecks;

import toast.ToastHelper;

public final class ProjectResultObserver implements Observer {
    public final int kind;
    public final ProjectOverviewFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // 0: project list loaded; otherwise: document center root created
        switch (kind) {
            case 0:
                {
                    ProjectOverviewFragment fragment = this.fragment;
                    GraphQLResult result = (GraphQLResult) obj;
                    if (result instanceof GraphQLResult.Success) {
                        // Unlike the machine observer, the list path leaves the shared progress
                        // dialog as it is; a null payload or null item list leaves projects
                        // unchanged.
                        GetProjectResult data = (GetProjectResult) ((GraphQLResult.Success) result).getData();
                        if (data != null) {
                            Iterable items = data.getItems();
                            if (items != null) {
                                MeltaTorOverviewViewModel model = fragment.getViewModel();
                                ArrayList list = new ArrayList<>();
                                for (Object item : items) {
                                    // Projects already linked to a root are dropped: from A (root
                                    // null), B (root set) and C (root null), the list keeps A and
                                    // C before sorting by ProjectComparator.
                                    if (((Project) item).getMeltaTorRootId() == null) {
                                        list.add(item);
                                    }
                                }
                                List sorted = CollectionUtils.sortedWith(list, new ProjectComparator<>());
                                model.projects.setValue(sorted);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ProjectOverviewFragment fragment = this.fragment;
                    GraphQLResult result = (GraphQLResult) obj;
                    if (result instanceof GraphQLResult.Success) {
                        AppAlertDialog dialog = ProgressDialogHolder.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Refresh runs for every Success, even when the payload is null and no
                        // navigation follows.
                        fragment.getViewModel().refresh();
                        CreateRootResult data = (CreateRootResult) ((GraphQLResult.Success) result).getData();
                        if (data != null) {
                            NavController navController = fragment.navController;
                            if (navController == null) {
                                // A null navController fails here through throwUninitialized; the
                                // throw null stops the branch from going on to navigate should
                                // that call return.
                                RuntimeChecks.throwUninitialized("navController");
                                throw null;
                            }
                            Pair[] args = new Pair[3];
                            args[0] = new Pair<>("meltaTorRootId", data.getMeltaTorId().toString());
                            args[1] = new Pair<>("name", data.getName());
                            args[2] = new Pair<>("type", MeltaTorType.Project);
                            // The destination receives the new root's id as a string, its name,
                            // and the Project type, under the keys the three pairs set.
                            navController.navigate(R.id.meltaTor, BundleKt.bundleOf(args), null);
                            ToastHelper.Companion toasts = ToastHelper.Companion;
                            FragmentActivity activity = fragment.requireActivity();
                            String message = fragment.getString(R.string.view_create_document_center_toast_created_success);
                            toasts.showSuccess(activity, message);
                            // Clearing rootResult stops a list screen observing it later from opening the centre again.
                            fragment.getViewModel().clearRootResult();
                        }
                    } else if (result instanceof GraphQLResult.Error) {
                        AppAlertDialog dialog = ProgressDialogHolder.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ToastHelper.Companion toasts = ToastHelper.Companion;
                        FragmentActivity activity = fragment.requireActivity();
                        String message = fragment.getString(R.string.view_create_document_center_toast_created_error);
                        // Unlike Success, the error path neither refreshes the view model nor
                        // clears the root result.
                        toasts.showError(activity, message);
                    } else if (result instanceof GraphQLResult.Loading) {
                        // On Loading, the existing dialog is shown again. If there is none yet,
                        // one is built, stored and shown.
                        Context context = fragment.requireContext();
                        Dialog dialog = ProgressDialogHolder.dialog;
                        if (dialog != null) {
                            dialog.show();
                        } else {
                            MaterialDialogBuilder builder = new MaterialDialogBuilder(context);
                            // The dialog is not cancelable, so it stays until a Success or Error
                            // handler dismisses it.
                            builder.setCancelable(false);
                            builder.setView(R.layout.progress_layout);
                            builder.background = ResourceCompat.Drawables.getDrawable(context, android.R.color.transparent);
                            // Keeping the dialog in the holder lets later Loading results show it
                            // again and lets the Success and Error paths dismiss it.
                            ProgressDialogHolder.dialog = builder.create();
                            ProgressDialogHolder.dialog.show();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * kind 0 selects the project list handler; every other value selects the root creation
     * handler.
     */
    public ProjectResultObserver(ProjectOverviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
