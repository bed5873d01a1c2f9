/*
 * Passes an activity result to the file previewer of the screen that registered it, so results
 * from each screen reach the same onHandbookResult call. Each branch casts the fragment, checks it
 * is non-null, gets the previewer, asks the fragment for its host activity, checks that the result
 * is non-null, and then calls onHandbookResult with the activity and the result.
 */
package meltator.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.files.FilePreviewer;
import kotlin.jvm.internal.Intrinsics;
import no.miberio.meltator.view.meltaTor.MeltaTorFragment;
import no.miberio.meltator.view.overview.OverviewFragment;
import no.miberio.meltator.view.search.SearchResultListFragment;

/**
 * index decides the fragment cast. 0 needs MeltaTorFragment, 1 needs OverviewFragment, and
 * any other value needs SearchResultListFragment; a mismatch throws ClassCastException.
 */
public final class ResultHandler implements ActivityResultCallback<ActivityResult> {

    /**
     * Fixed at construction, so each instance serves one screen type for its whole life.
     */
    public final int index;

    /**
     * Used on every result, so the fragment must still be attached, since requireActivity throws
     * IllegalStateException otherwise.
     */
    public final Fragment fragment;

    public ResultHandler(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult obj) {

        switch (index) {
            case 0: {
                MeltaTorFragment owner = (MeltaTorFragment) fragment;
                // obj is the ActivityResult. Every branch passes it with the fragment's activity to
                // onHandbookResult.
                ActivityResult activityResult = obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FilePreviewer filePreviewService = owner.getFilePreviewService();
                FragmentActivity activity = owner.requireActivity();
                // The result check runs after the activity is fetched, so a detached fragment
                // fails before a null result is noticed.
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
            case 1: {
                OverviewFragment owner = (OverviewFragment) fragment;
                ActivityResult activityResult = obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FilePreviewer filePreviewService = owner.filePreviewer;
                // Only this branch reads the service as a field that may be unset. If it is unset
                // and Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException.
                if (filePreviewService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("filePreviewService");
                    throw null;
                }
                FragmentActivity activity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
            default: {
                SearchResultListFragment owner = (SearchResultListFragment) fragment;
                ActivityResult activityResult = obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Same steps as the first branch, with the previewer taken from
                // SearchResultListFragment's getter.
                FilePreviewer filePreviewService = owner.getFilePreviewService();
                FragmentActivity activity = owner.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
        }
    }
}
