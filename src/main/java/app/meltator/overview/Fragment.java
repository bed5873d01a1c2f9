package app.meltator.overview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * The fragment class of the overview fragment bases, which are written against the fragment library's
 * shrunk member names: j() is getContext(), I(Bundle) is onGetLayoutInflater(Bundle), h() is
 * getDefaultViewModelProviderFactory() and N is the called-super flag of onAttach(Activity).
 */
public abstract class Fragment extends androidx.fragment.app.Fragment {
    public boolean N;

    public Fragment() {
        super();
    }

    public Fragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null) {
            // onAttach(Activity) of the bases sets N instead of calling super, which marks the call.
            super.onAttach(activity);
        }
    }

    public Context j() {
        return super.getContext();
    }

    @Override
    public Context getContext() {
        return j();
    }

    public LayoutInflater I(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return I(savedInstanceState);
    }

    public ViewModelProvider.Factory h() {
        return super.getDefaultViewModelProviderFactory();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h();
    }
}
