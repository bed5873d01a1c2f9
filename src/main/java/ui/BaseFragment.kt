package ui

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.hiltviewmodel.HiltViewModelProviders
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt-style base for the fragments without a base of their own: the fragment component, the
 * wrapped context, the view-model factory, and injection once on attach through [inject].
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
        if (!injected) {
            injected = true
            inject(generatedComponent())
        }
    }

    /** Injects this fragment through its fragment component; these fragments have nothing injected. */
    protected open fun inject(component: Any) {}

    override fun getContext(): Context? =
        if (super.getContext() == null && !disableGetContextFix) null else componentContext

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this))

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelProviders.createFactory(this, super.defaultViewModelProviderFactory)
}
