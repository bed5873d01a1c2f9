package meltator.ui;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.fragment.app.n_2;
import androidx.fragment.app.q_2;

import app.files.FilePreviewer;
import app.internal.j_2;
import no.miberio.meltator.view.meltaTor.MeltaTorFragment;
import no.miberio.meltator.view.overview.OverviewFragment;
import no.miberio.meltator.view.search.SearchResultListFragment;

/**
 * index decides the fragment cast. 0 needs MeltaTorFragment, 1 needs OverviewFragment, and
 * any other value needs SearchResultListFragment; a mismatch throws ClassCastException.
 */
public final class ResultHandler implements b_2 {

    public final int index;

    public final n_2 fragment;

    public ResultHandler(n_2 fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void a(Object obj) {

        switch (index) {
            case 0: {
                MeltaTorFragment owner = (MeltaTorFragment) fragment;
                // obj must be an a_2. Every branch passes it with the fragment's activity to
                // onHandbookResult.
                a_2 activityResult = (a_2) obj;
                j_2.e(owner, "this$0");
                FilePreviewer filePreviewService = owner.getFilePreviewService();
                q_2 activity = owner.Y();
                j_2.d(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
            case 1: {
                OverviewFragment owner = (OverviewFragment) fragment;
                a_2 activityResult = (a_2) obj;
                j_2.e(owner, "this$0");
                FilePreviewer filePreviewService = owner.filePreviewService;
                // Only this branch reads the service as a field that may be unset. If it is unset
                // and j_2.l returns, throw null raises a NullPointerException.
                if (filePreviewService == null) {
                    j_2.l("filePreviewService");
                    throw null;
                }
                q_2 activity = owner.Y();
                j_2.d(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
            default: {
                SearchResultListFragment owner = (SearchResultListFragment) fragment;
                a_2 activityResult = (a_2) obj;
                j_2.e(owner, "this$0");
                FilePreviewer filePreviewService = owner.getFilePreviewService();
                q_2 activity = owner.Y();
                j_2.d(activityResult, "result");
                filePreviewService.onHandbookResult(activity, activityResult);
                break;
            }
        }
    }
}
