/*
 * Reacts to GraphQLResult values for the machine overview screen, and kind, fixed at construction,
 * picks one of two behaviours. Kind 0 turns a successful machine list into the view model's
 * machines list, keeping only machines without a root id and sorting them. Any other kind follows
 * the creation of a document centre root. A Loading result shows a progress dialog, an Error
 * result hides it and shows an error toast, and a Success result hides it, refreshes the view
 * model, navigates to the new root and clears the stored result. The dialog lives in the static
 * ProgressDialogHolder.dialog, so this observer and ProjectResultObserver show and dismiss the
 * same instance.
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
import no.miberio.meltator.model.GetMachinesResult;
import no.miberio.meltator.model.Machine;
import no.miberio.meltator.networking.GraphQLResult;
import no.miberio.meltator.view.overview.MachineOverviewFragment;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;

import progress.ProgressDialogHolder;

import runtime.RuntimeChecks;

import toast.ToastHelper;

public final class MachineResultObserver implements Observer {
    public final int kind;
    public final MachineOverviewFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        // 0: machine list loaded; otherwise: document center root created
        switch (kind) {
            case 0:
                {
                    MachineOverviewFragment fragment = this.fragment;
                    GraphQLResult result = (GraphQLResult) obj;
                    if (result instanceof GraphQLResult.Success) {
                        // A successful list load dismisses the shared progress dialog if one has
                        // been created.
                        AppAlertDialog dialog = ProgressDialogHolder.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A null payload or a null item list leaves machines unchanged; results
                        // other than Success are ignored in this branch.
                        GetMachinesResult data = (GetMachinesResult) ((GraphQLResult.Success) result).getData();
                        if (data != null) {
                            Iterable items = data.getItems();
                            if (items != null) {
                                MeltaTorOverviewViewModel model = fragment.getViewModel();
                                ArrayList list = new ArrayList<>();
                                for (Object item : items) {
                                    // Machines already linked to a root are dropped: from A (root
                                    // null), B (root set) and C (root null), the list keeps A and
                                    // C before sorting by MachineComparator.
                                    if (((Machine) item).getMeltaTorRootId() == null) {
                                        list.add(item);
                                    }
                                }
                                List sorted = CollectionUtils.sortedWith(list, new MachineComparator<>());
                                model.machines.setValue(sorted);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    MachineOverviewFragment fragment = this.fragment;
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
                            args[2] = new Pair<>("type", MeltaTorType.Machine);
                            // The destination receives the new root's id as a string, its name,
                            // and the Machine type, under the keys the three pairs set.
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
                        // A Loading result shows the existing dialog again. The first time, it
                        // builds the dialog, stores it and shows it.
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
                            // Storing the dialog in the holder lets later Loading results reuse it
                            // and lets the Success and Error paths dismiss it.
                            ProgressDialogHolder.dialog = builder.create();
                            ProgressDialogHolder.dialog.show();
                        }
                    }
                    return;
                }
        }
    }

    /**
     * kind 0 selects the machine list handler; every other value selects the root creation
     * handler.
     */
    public MachineResultObserver(MachineOverviewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
