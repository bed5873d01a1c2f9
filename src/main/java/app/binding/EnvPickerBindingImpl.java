/*
 * Binds three URL text fields two ways to the web, BFF and mobile API live data of
 * EnvPickerViewModel, and routes the two button clicks. The setters and j() OR bits into
 * mDirtyFlags; c() takes and clears them, re-reads only the live data whose bits are set, and
 * writes those values into the fields. Text typed into a field flows back through an
 * InverseBindingListener into the matching MutableLiveData. onClick() receives ids 1 and 2 and
 * does nothing until a view model is set; once one is set, it navigates through the NavController,
 * which must be set too.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.navigation.NavController;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Objects;

import callback.OnClickCallback;
import no.miberio.meltator.R;
import no.miberio.meltator.model.SDEnvironment;
import no.miberio.meltator.viewmodel.EnvPickerViewModel;
import app.settings.SDEnvironments;

public final class EnvPickerBindingImpl extends EnvPickerBinding implements OnClickCallback.Listener {
    /**
     * Maps the menu, webUrl, mobileApiUrl and bffUrl ids to slots 6 to 9; only slot 6 is kept, as
     * urlLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Two-way binding: copies the web URL field's text into selectedWebUrl.
     */
    public androidx.databinding.InverseBindingListener mOldViewModelSelectedWebUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of webUrlEdit once c() installs the watcher; with no view
            // model or no live data, the typed text stays only in the field.
            String s = TextViewBindingAdapter.getTextString(EnvPickerBindingImpl.this.webUrlEdit);
            EnvPickerViewModel envPickerViewModel = EnvPickerBindingImpl.this.viewModel;
            if (envPickerViewModel != null) {
                MutableLiveData<String> liveData = envPickerViewModel.getSelectedWebUrl();
                if (liveData != null) {
                    // When c() later writes this value back, TextViewBindingAdapter.setText skips
                    // text equal to the field's current contents, so the echo does not retrigger
                    // this watcher.
                    liveData.setValue(s);
                }
            }
        }
    };
    /**
     * Copies the BFF URL field's text into selectedBffUrl.
     */
    public androidx.databinding.InverseBindingListener mOldViewModelSelectedBffUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Uses the same null guards as the web listener, so BFF edits made before
            // setViewModel() are not stored.
            String s = TextViewBindingAdapter.getTextString(EnvPickerBindingImpl.this.bffUrlEdit);
            EnvPickerViewModel envPickerViewModel = EnvPickerBindingImpl.this.viewModel;
            if (envPickerViewModel != null) {
                MutableLiveData<String> liveData = envPickerViewModel.getSelectedBffUrl();
                if (liveData != null) {
                    liveData.setValue(s);
                }
            }
        }
    };
    /**
     * Copies the mobile API URL field's text into selectedMobileApiUrl.
     */
    public androidx.databinding.InverseBindingListener mOldViewModelSelectedMobileApiUrlandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mobileApiUrlEdit, which c() fills from field id 1, so edits and display use
            // the same live data.
            String s = TextViewBindingAdapter.getTextString(EnvPickerBindingImpl.this.mobileApiUrlEdit);
            EnvPickerViewModel envPickerViewModel = EnvPickerBindingImpl.this.viewModel;
            if (envPickerViewModel != null) {
                MutableLiveData<String> liveData = envPickerViewModel.getSelectedMobileApiUrl();
                if (liveData != null) {
                    liveData.setValue(s);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor overwrites it with 32 (0x20) before the first l()
     * call.
     */
    public long mDirtyFlags = -1L;
    /**
     * The three edit texts come from array slots 1 to 3 and are stored here rather than in
     * EnvPickerBinding.
     */
    public final TextInputEditText webUrlEdit;
    public final TextInputEditText bffUrlEdit;
    public final TextInputEditText mobileApiUrlEdit;
    /**
     * These carry click ids 1 and 2 into onClick(); c() attaches mCallback26 (id 1) to loginButton
     * and mCallback27 (id 2) to cancelButton.
     */
    public final OnClickCallback mCallback26;
    public final OnClickCallback mCallback27;

    public EnvPickerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, EnvPickerBindingImpl.sViewsWithIds));
    }

    private EnvPickerBindingImpl(final androidx.databinding.DataBindingComponent e, final View view, final Object[] array) {
        // Slots 4, 5 and 6 become loginButton, cancelButton and urlLayout; slot 0 is the root
        // LinearLayout.
        super(e, view, (MaterialButton)array[4], (MaterialButton)array[5], (TextInputLayout)array[6]);
        this.loginButton.setTag(null);
        this.cancelButton.setTag(null);
        ((LinearLayout)array[0]).setTag(null);
        this.webUrlEdit = (TextInputEditText)array[1];
        this.webUrlEdit.setTag(null);
        this.bffUrlEdit = (TextInputEditText)array[2];
        this.bffUrlEdit.setTag(null);
        this.mobileApiUrlEdit = (TextInputEditText)array[3];
        this.mobileApiUrlEdit.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback26 = new OnClickCallback(this, 1);
        this.mCallback27 = new OnClickCallback(this, 2);
        synchronized (this) {
            // Only a pass with 0x20 attaches the click listeners and text watchers, and 0x20 also
            // lies in all three text masks, so the first pass fills every field.
            this.mDirtyFlags = 32L;
        }
        this.l();
    }

    @Override
    public void onClick(final int n) {
        // Id 1 (loginButton) only navigates to loginFragment; id 2 (cancelButton) first saves the
        // three selected URLs as the "custom" environment. Any other id does nothing.
        if (n != 1) {
            if (n == 2) {
                final EnvPickerViewModel viewModel = this.viewModel;
                final NavController navController = this.navController;
                // Does nothing without a view model; with one, it relies on navController having
                // been set through setNavController().
                if (viewModel != null) {
                    final Context context = getRoot().getContext();
                    // If any of the three live data values is null, requireNonNull throws
                    // NullPointerException and nothing is saved and no navigation happens.
                    final String webUrl = Objects.requireNonNull(viewModel.getSelectedWebUrl().getValue());
                    final String mobileApiUrl = Objects.requireNonNull(viewModel.getSelectedMobileApiUrl().getValue());
                    final String bffUrl = Objects.requireNonNull(viewModel.getSelectedBffUrl().getValue());
                    // The SDEnvironment arguments run name, web, BFF, mobile API, which is a
                    // different order from the reads above.
                    SDEnvironments.store.INSTANCE.saveEnvironment(context, new SDEnvironment("custom", webUrl, bffUrl, mobileApiUrl));
                    navController.navigate(R.id.loginFragment, null, null);
                }
            }
        } else {
            final EnvPickerViewModel viewModel = this.viewModel;
            final NavController navController = this.navController;
            if (viewModel != null) {
                navController.navigate(R.id.loginFragment, null, null);
            }
        }
    }

    @Override
    public void c() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock, so bits set during this pass are
        // handled by the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0x1/0x2/0x4: live data changes, 0x8: nav controller, 0x10: view model, 0x20: full rebind
        final EnvPickerViewModel viewModel = this.viewModel;
        String webUrl = null;
        String mobileApiUrl = null;
        String bffUrl = null;
        // 0x37 is the union of the three field masks below, so the live data is read only when a
        // field bit, the view model bit or the full-rebind bit is set; 0x8 on its own updates
        // nothing.
        if ((dirtyFlags & 0x37L) != 0L) {
            // Each mask is 0x30 plus one field bit. A new view model or a full rebind refreshes
            // all three fields, while a change to one live data refreshes only its own field. For
            // example, after setViewModel() the flags hold 0x10, and 0x10 ANDed with 0x31, 0x32
            // and 0x34 is non-zero each time.
            if ((dirtyFlags & 0x31L) != 0L) {
                // Without a view model the value stays null, and the setText below then blanks the
                // field.
                final LiveData<String> selectedWebUrl = viewModel != null ? viewModel.getSelectedWebUrl() : null;
                // Indexes 0, 1 and 2 used here are the field ids that j() turns into 0x1, 0x2 and
                // 0x4; index 1 is the mobile API URL, not the BFF URL.
                this.n(0, selectedWebUrl);
                if (selectedWebUrl != null) {
                    webUrl = selectedWebUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                final LiveData<String> selectedMobileApiUrl = viewModel != null ? viewModel.getSelectedMobileApiUrl() : null;
                this.n(1, selectedMobileApiUrl);
                if (selectedMobileApiUrl != null) {
                    mobileApiUrl = selectedMobileApiUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                final LiveData<String> selectedBffUrl = viewModel != null ? viewModel.getSelectedBffUrl() : null;
                this.n(2, selectedBffUrl);
                if (selectedBffUrl != null) {
                    bffUrl = selectedBffUrl.getValue();
                }
            }
        }
        // Watchers and click listeners are attached only on a full rebind, so setViewModel() does
        // not reinstall them; the listeners read viewModel at call time.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.loginButton.setOnClickListener(this.mCallback26);
            this.cancelButton.setOnClickListener(this.mCallback27);
            // The before, on-change and after callbacks are null, so only the inverse listener
            // runs, pushing the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.webUrlEdit, null, null, null, this.mOldViewModelSelectedWebUrlandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.bffUrlEdit, null, null, null, this.mOldViewModelSelectedBffUrlandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mobileApiUrlEdit, null, null, null, this.mOldViewModelSelectedMobileApiUrlandroidTextAttrChanged);
        }
        // Uses the same masks as the reads above, so a field is written only when its value was
        // just read.
        if ((dirtyFlags & 0x31L) != 0L) {
            TextViewBindingAdapter.setText(this.webUrlEdit, webUrl);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The BFF URL field shows selectedBffUrl, matching the watcher that writes it back.
            TextViewBindingAdapter.setText(this.bffUrlEdit, bffUrl);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.mobileApiUrlEdit, mobileApiUrl);
        }
    }

    @Override
    public boolean e() {
        // Returns true while any bit set by a setter, j() or invalidateAll() has not yet been
        // taken by c().
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean j(final int n, final Object o, final int n2) {
        final long dirtyBit;
        switch (n) {
            // For example, j(2, liveData, 0) sets 0x4, and the next c() re-reads only
            // selectedBffUrl, since 0x4 & 0x34 is non-zero while 0x4 & 0x31 and 0x4 & 0x32 are 0.
            case 0:
                dirtyBit = 0x1L;
                break;
            case 1:
                dirtyBit = 0x2L;
                break;
            case 2:
                dirtyBit = 0x4L;
                break;
            default:
                return false;
        }
        // Only n2 == 0 marks the binding dirty; any other n2, like an unknown field id, returns
        // false and sets no bit.
        if (n2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= dirtyBit;
        }
        return true;
    }

    @Override
    public void setNavController(final NavController navController) {
        // Sets 0x8, which no branch of c() handles alone, so the new controller matters only at
        // the next click.
        this.navController = navController;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.b(3);
        this.l();
    }

    @Override
    public void setViewModel(final EnvPickerViewModel viewModel) {
        // Sets 0x10, which lies in all three field masks in c(), so the next pass re-reads and
        // redisplays every URL from the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.b(4);
        this.l();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x20 rather than ORing it in; the next pass reattaches
            // listeners and watchers and refreshes all three fields.
            this.mDirtyFlags = 32L;
        }
        this.l();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // BR ids: 3 is navController, 4 is viewModel.
        if (variableId == 3) {
            setNavController((NavController) variable);
        } else if (variableId == 4) {
            setViewModel((EnvPickerViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        EnvPickerBindingImpl.sViewsWithIds.put(R.id.menu, 6);
        EnvPickerBindingImpl.sViewsWithIds.put(R.id.webUrl, 7);
        EnvPickerBindingImpl.sViewsWithIds.put(R.id.mobileApiUrl, 8);
        EnvPickerBindingImpl.sViewsWithIds.put(R.id.bffUrl, 9);
    }
}
