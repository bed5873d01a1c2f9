/*
 * Builds the app's object graph by hand as a chain of scopes. The outer component holds providers
 * for app-wide services. Nested classes add a retained scope, an activity scope, a fragment scope
 * and a view-model scope, each holding the components above it. Every provider is a class that
 * switches on an integer id, and its get constructs the object there and then, pulling any
 * dependencies from other providers at that moment. The activity and fragment injectors assign
 * fields on MainActivity and three fragments. View models are found through a set of class-name
 * strings and a map from those same strings to providers. Asking for a service component always
 * throws.
 */
package app.graphql;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;
import app.meltator.remote.MeltaTorDataSource;
import app.meltator.remote.MeltaTorOverviewRepository;
import app.meltator.remote.MeltaTorOverviewRepositoryImpl;
import app.meltator.remote.EnvironmentRemoteSource;
import app.meltator.remote.LoginRepositoryImpl;
import app.meltator.remote.SearchRepository;
import app.meltator.remote.SearchRepositoryImpl;
import app.files.ClientHolder;
import app.files.DeepLinkHandler;
import app.files.DeepLinkNavigationFactory;
import app.files.FilePreviewer;
import app.files.LoginStateMapping;
import app.files.PermissionHelper;
import app.belrolin.PreferencesStore;
import app.belrolin.PreferencesStoreImpl;
import app.belrolin.RecentlyVisitedStore;
import app.belrolin.RecentlyVisitedStoreImpl;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import scoping.ProviderFactory;
import app.hiltviewmodel.HiltViewModelProviders.FactoryBuilder;
import delegates.HiltViewModelDelegate;
import no.miberio.meltator.MainActivity;
import no.miberio.meltator.networking.Api;
import no.miberio.meltator.view.meltaTor.MeltaTorFragment;
import no.miberio.meltator.view.overview.OverviewFragment;
import no.miberio.meltator.view.search.SearchResultListFragment;
import no.miberio.meltator.viewmodel.BottomSheetMenuViewModel;
import no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel;
import no.miberio.meltator.viewmodel.MeltaTorViewModel;
import no.miberio.meltator.viewmodel.EnvPickerViewModel;
import no.miberio.meltator.viewmodel.FilePreviewViewModel;
import no.miberio.meltator.viewmodel.GlobalViewModel;
import no.miberio.meltator.viewmodel.LoginViewModel;
import no.miberio.meltator.viewmodel.SearchViewModel;

/**
 * Root of the scope chain; every nested component keeps a reference back to this instance so it
 * can reach the app-wide providers below.
 */
public final class AppComponent extends FragmentEntryPointBase {
	public final AppComponent appComponent;
	/**
	 * Source of the application Context and Application handed to every constructor that needs
	 * one.
	 */
	public final ApplicationContextModule appModule;
	/**
	 * Each of these fields wraps a FactoryProvider whose id picks what it builds; the id each
	 * field uses is set in the constructor.
	 */
	public Provider<DeepLinkHandler> deepLinkHandlerProvider;
	public Provider<LoginStateMapping> loginStateMappingProvider;
	public Provider<DeepLinkNavigationFactory> deepLinkNavigationFactoryProvider;
	public Provider<PermissionHelper> permissionHelperProvider;
	public Provider<FilePreviewer> filePreviewerProvider;
	public Provider<MeltaTorDataSource> meltaTorDataSourceProvider;
	public Provider<EnvironmentRemoteSource> environmentRemoteSourceProvider;
	public Provider<LoginRepositoryImpl> loginProvider;
	public Provider<ClientHolder> clientHolderProvider;
	public Provider<Api> api;

	/**
	 * All ten providers are assigned before the constructor returns, so every field is set by the
	 * time any provider's get is called.
	 */
	public AppComponent(ApplicationContextModule appModule) {
		appComponent = this;
		this.appModule = appModule;
		deepLinkHandlerProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 0));
		loginStateMappingProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 1));
		deepLinkNavigationFactoryProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 2));
		permissionHelperProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 3));
		filePreviewerProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 4));
		// ClientHolder (id 6) and Api (id 7) are assigned before the MeltaTorDataSource provider
		// (id 5), which reads both of those fields when it builds.
		clientHolderProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 6));
		this.api = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 7));
		// When id 5 builds, it calls get on clientHolderProvider and api.
		meltaTorDataSourceProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 5));
		environmentRemoteSourceProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 8));
		// When id 9 builds, it calls get on api.
		loginProvider = ProviderFactory.create((Provider) new FactoryProvider(appComponent, 9));
	}

	/**
	 * Returns a new builder on every call. That builder's build always throws, so no service can
	 * be injected through it.
	 */
	@Override
	public ServiceComponentBuilder serviceComponentBuilder() {
		return new ServiceBuilder(appComponent);
	}

	/**
	 * Always returns an empty set.
	 */
	@Override
	public Set<Boolean> getDisableFragmentGetContextFix() {
		return Collections.emptySet();
	}

	/**
	 * Delegates to getDisableFragmentGetContextFix, so it also returns an empty set.
	 */
	@Override
	public Set<Boolean> getFlags() {
		return getDisableFragmentGetContextFix();
	}

	/**
	 * Nothing is injected into the Application.
	 */
	@Override
	public void injectApplication() {}

	/**
	 * Returns a new anonymous builder on each call.
	 */
	@Override
	public ActivityRetainedComponentBuilder retainedComponentBuilder() {
		return new ActivityRetainedComponentBuilder() {
			@Override
			public ActivityRetainedComponentBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
				return this;
			}

			// Each build creates a new RetainedComponent that shares this app component.
			@Override
			public RetainedComponent build() {
				return new RetainedComponent(appComponent);
			}
		};
	}

	/**
	 * Creates ActivityComponent instances that are tied to a single retained component.
	 */
	public static final class ActivityBuilder implements ActivityComponentBuilder {
		public final AppComponent appComponent;
		public final RetainedComponent retainedComponent;
		public Activity activity;

		public ActivityBuilder(AppComponent appComponent, RetainedComponent retainedComponent) {
			this.appComponent = appComponent;
			this.retainedComponent = retainedComponent;
		}

		@Override
		public ActivityComponentBuilder activity(Activity activity) {
			this.activity = activity;
			return this;
		}

		/**
		 * The result holds only the app component and the retained component passed to this
		 * builder's constructor.
		 */
		@Override
		public ActivityComponent build() {
			return new ActivityComponent(appComponent, retainedComponent);
		}
	}

	/**
	 * Builder for the fragment scope. It keeps the app, retained and activity components that were
	 * handed over by ActivityComponent.fragmentComponentBuilder.
	 */
	public static final class FragmentComponent implements FragmentComponentBuilder {
		public final AppComponent appComponent;
		public final RetainedComponent retainedComponent;
		public final ActivityComponent activityComponent;
		public Fragment fragment;

		public FragmentComponent(AppComponent appComponent, RetainedComponent retainedComponent, ActivityComponent activityComponent) {
			this.appComponent = appComponent;
			this.retainedComponent = retainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public FragmentComponentBuilder fragment(Fragment fragment) {
			this.fragment = fragment;
			return this;
		}

		/**
		 * The result is a FragmentInjector made from the app and activity components. That
		 * injector gets its view-model factory from the activity component.
		 */
		@Override
		public FragmentInjector build() {
			return new FragmentInjector(appComponent, activityComponent);
		}
	}

	/**
	 * Activity scope. It gives out fragment builders and view-model factories, and it fills the
	 * fields of MainActivity.
	 */
	public static final class ActivityComponent extends ActivityEntryPointBase {
		public final AppComponent appComponent;
		public final RetainedComponent retainedComponent;
		/**
		 * A self-reference that is passed to new fragment builders as their parent activity
		 * component.
		 */
		public final ActivityComponent self;

		public ActivityComponent(AppComponent appComponent, RetainedComponent retainedComponent) {
			this.appComponent = appComponent;
			this.retainedComponent = retainedComponent;
			self = this;
		}

		@Override
		public FragmentComponentBuilder fragmentComponentBuilder() {
			return new FragmentComponent(appComponent, retainedComponent, self);
		}

		/**
		 * Builds a fresh factory on every call. It combines the Application, the set of view-model
		 * class names that may be created, and a builder for new ViewModelComponent instances.
		 */
		@Override
		public FactoryBuilder getHiltInternalFactoryFactory() {
			Application provideApplication = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
			// Stops here with a NullPointerException carrying this message if the module returns
			// no Application.
			Objects.requireNonNull(provideApplication, "Cannot return null from a non-@Nullable @Provides method");
			// The names must match the keys in ViewModelComponent.getHiltViewModelMap exactly, or
			// the two lookups will disagree.
			ArrayList<String> arrayList = new ArrayList<>(8);
			arrayList.add("no.miberio.meltator.viewmodel.BottomSheetMenuViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.MeltaTorViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.EnvPickerViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.FilePreviewViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.GlobalViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.LoginViewModel");
			arrayList.add("no.miberio.meltator.viewmodel.SearchViewModel");
			// The list is turned into an immutable set by its size. Zero names give an empty set
			// and one name gives a singleton. Any larger count gives an unmodifiable HashSet,
			// which is the branch taken here with eight names.
			return new FactoryBuilder(provideApplication, arrayList.isEmpty() ? Collections.emptySet() : arrayList.size() == 1 ? Collections.singleton(arrayList.get(0)) : Collections.unmodifiableSet(new HashSet<>(arrayList)), new ViewModelBuilder(appComponent, retainedComponent));
		}

		/**
		 * Fills the three fields from the app-wide providers. deepLinkAuthenticator gets a
		 * DeepLinkHandler, loginValidator gets a LoginStateMapping, and sessionHandler gets a
		 * DeepLinkNavigationFactory.
		 */
		@Override
		public void injectMainActivity(MainActivity mainActivity) {
			mainActivity.deepLinkAuthenticator = appComponent.deepLinkHandlerProvider.get();
			mainActivity.loginValidator = appComponent.loginStateMappingProvider.get();
			mainActivity.sessionHandler = appComponent.deepLinkNavigationFactoryProvider.get();
		}
	}

	/**
	 * Service builder whose build always fails.
	 */
	public static final class ServiceBuilder implements ServiceComponentBuilder {
		public final AppComponent appComponent;

		public ServiceBuilder(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		/**
		 * Ignores the service and returns this builder.
		 */
		@Override
		public ServiceComponentBuilder service(android.app.Service service) {
			return this;
		}

		@Override
		public dagger.hilt.android.components.ServiceComponent build() {
			// Always thrown, no matter what was passed to service.
			throw new UnsupportedOperationException("The app has no Hilt services");
		}
	}

	/**
	 * Handed to the view-model factory. Each build creates a new ViewModelComponent from the app
	 * and retained components.
	 */
	public static final class ViewModelBuilder implements HiltViewModelDelegate {
		public final AppComponent appComponent;
		public final RetainedComponent retainedComponent;
		public SavedStateHandle handle;

		public ViewModelBuilder(AppComponent appComponent, RetainedComponent retainedComponent) {
			this.appComponent = appComponent;
			this.retainedComponent = retainedComponent;
		}

		/**
		 * Stores the handle and returns this builder, so calls can be chained.
		 */
		@Override
		public ViewModelBuilder savedStateHandle(SavedStateHandle handle) {
			this.handle = handle;
			return this;
		}

		/**
		 * Ignores the lifecycle and returns this builder.
		 */
		@Override
		public ViewModelBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
			return this;
		}

		@Override
		public ViewModelComponent build() {
			return new ViewModelComponent(appComponent, retainedComponent);
		}
	}

	/**
	 * Retained scope. It hands out activity builders and a retained lifecycle.
	 */
	public static final class RetainedComponent extends ActivityComponentsBase {
		/**
		 * A self-reference that is passed to each new ActivityBuilder as its retained component.
		 */
		public final RetainedComponent self = this;
		public final AppComponent appComponent;
		public Provider builderProvider;

		/**
		 * Its get creates a new RetainedLifecycleImpl on every call.
		 */
		public static final class BuilderProvider<T> implements Provider<T> {
			@Override
			public T get() {
				return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
			}
		}

		public RetainedComponent(AppComponent appComponent) {
			this.appComponent = appComponent;
			builderProvider = ProviderFactory.create(new BuilderProvider());
		}

		@Override
		public ActivityComponentBuilder activityComponentBuilder() {
			return new ActivityBuilder(appComponent, self);
		}

		/**
		 * Casts whatever builderProvider returns to ActivityRetainedLifecycle.
		 */
		@Override
		public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			return (dagger.hilt.android.ActivityRetainedLifecycle) builderProvider.get();
		}
	}

	/**
	 * An app-scope provider that is told by its id which object to build. The ids run from 0 to 9.
	 */
	public static final class FactoryProvider<T> implements Provider<T> {
		public final int id;
		public final AppComponent appComponent;

		public FactoryProvider(AppComponent appComponent, int id) {
			this.appComponent = appComponent;
			this.id = id;
		}

		/**
		 * Each call builds a new object for this id. For example, a provider made with id 7
		 * returns new Api(context), where the context comes from the app module.
		 */
		@Override
		public T get() {
			switch (id) {
				case 0:
					return (T) new DeepLinkHandler(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 1:
					return (T) new LoginStateMapping(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 2:
					return (T) new DeepLinkNavigationFactory();
				case 3:
					return (T) new PermissionHelper(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 4:
					return (T) new FilePreviewer(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 5:
					// Fetches its two dependencies through the component's fields at call time, so
					// it sees whatever those fields hold right then.
					return (T) new MeltaTorDataSource(appComponent.clientHolderProvider.get(), appComponent.api.get());
				case 6:
					return (T) new ClientHolder(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 7:
					return (T) new Api(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
				case 8:
					return (T) new EnvironmentRemoteSource();
				case 9:
					// Builds on an Api obtained from the same api provider that cases 5 and 7 use.
					return (T) new LoginRepositoryImpl(appComponent.api.get());
				default:
					// Any id other than 0 to 9 throws an AssertionError that carries the id.
					throw new AssertionError(id);
			}
		}
	}

	/**
	 * View-model scope. It holds a provider for each view model and for the repositories and
	 * stores that only view models use.
	 */
	public static final class ViewModelComponent extends ViewModelEntryPointBase {
		public final AppComponent appComponent;
		/**
		 * Despite its name, this field provides the PreferencesStore that MeltaTorViewModel uses
		 * (id 5).
		 */
		public Provider<PreferencesStore> recentlyVisitedCacheProvider;
		public ViewModelProvider recentlyVisitedCacheImplProvider;
		public Provider<MeltaTorOverviewRepository> meltaTorOverviewRepositoryProvider;
		public ViewModelProvider meltaTorOverviewRepositoryImplProvider;
		public Provider<RecentlyVisitedStore> recentlyVisitedStoreProvider;
		public ViewModelProvider recentlyVisitedStoreImplProvider;
		public ViewModelProvider bottomSheetMenuViewModelProvider;
		public ViewModelProvider meltaTorOverviewViewModelProvider;
		public ViewModelProvider meltaTorViewModelProvider;
		public ViewModelProvider envPickerViewModelProvider;
		public ViewModelProvider filePreviewViewModelProvider;
		public ViewModelProvider globalViewModelProvider;
		public ViewModelProvider loginViewModelProvider;
		public ViewModelProvider searchViewModelProvider;
		public ViewModelProvider searchRepositoryImplProvider;
		public Provider<SearchRepository> searchRepositoryProvider;

		/**
		 * A view-model scope provider with ids 0 to 11. Some ids build view models; others build
		 * the repositories and stores those view models depend on.
		 */
		public static final class ViewModelProvider<T> implements Provider<T> {
			public final AppComponent appComponent;
			public final ViewModelComponent viewModelComponent;
			public final int id;

			public ViewModelProvider(AppComponent appComponent, ViewModelComponent viewModelComponent, int id) {
				this.appComponent = appComponent;
				this.viewModelComponent = viewModelComponent;
				this.id = id;
			}

			/**
			 * Each call builds a new object. Cases 1, 4 and 10 read providers from
			 * viewModelComponent, so they rely on the constructor having set those fields first.
			 */
			@Override
			public T get() {
				switch (id) {
					case 0:
						return (T) new BottomSheetMenuViewModel(appComponent.meltaTorDataSourceProvider.get());
					case 1:
						// Gets its repository from id 2 and its store from id 3, both through the
						// wrapped fields.
						return (T) new MeltaTorOverviewViewModel(viewModelComponent.meltaTorOverviewRepositoryProvider.get(), viewModelComponent.recentlyVisitedStoreProvider.get());
					case 2:
						return (T) new MeltaTorOverviewRepositoryImpl(appComponent.api.get());
					case 3:
						return (T) new RecentlyVisitedStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
					case 4:
						return (T) new MeltaTorViewModel(appComponent.meltaTorDataSourceProvider.get(), viewModelComponent.recentlyVisitedCacheProvider.get());
					case 5:
						return (T) new PreferencesStoreImpl(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule));
					case 6:
						return (T) new EnvPickerViewModel(appComponent.environmentRemoteSourceProvider.get());
					case 7:
						return (T) new FilePreviewViewModel(appComponent.meltaTorDataSourceProvider.get());
					case 8:
						// Built with no arguments, and then its one dependency is assigned to a
						// field.
						GlobalViewModel globalViewModel = new GlobalViewModel();
						// viewModelComponent.appComponent is the same instance as appComponent,
						// because the constructor passes one component to both places.
						globalViewModel.deepLinkAuthenticator = viewModelComponent.appComponent.deepLinkHandlerProvider.get();
						return (T) globalViewModel;
					case 9:
						return (T) new LoginViewModel(appComponent.loginProvider.get());
					case 10:
						return (T) new SearchViewModel(viewModelComponent.searchRepositoryProvider.get());
					case 11:
						return (T) new SearchRepositoryImpl(appComponent.api.get());
					default:
						// Any id other than 0 to 11 throws an AssertionError that carries the id.
						throw new AssertionError(id);
				}
			}
		}

		/**
		 * For ids 2, 3, 5 and 11 it keeps both the raw provider and the one wrapped by
		 * ProviderFactory.create; view models read the wrapped one. The view-model providers are
		 * plain instances that are never wrapped.
		 */
		public ViewModelComponent(AppComponent appComponent, RetainedComponent retainedComponent) {
			this.appComponent = appComponent;
			bottomSheetMenuViewModelProvider = new ViewModelProvider(appComponent, this, 0);
			ViewModelProvider viewModelProvider = new ViewModelProvider(appComponent, this, 2);
			meltaTorOverviewRepositoryImplProvider = viewModelProvider;
			meltaTorOverviewRepositoryProvider = ProviderFactory.create(viewModelProvider);
			ViewModelProvider viewModelProvider2 = new ViewModelProvider(appComponent, this, 3);
			recentlyVisitedStoreImplProvider = viewModelProvider2;
			recentlyVisitedStoreProvider = ProviderFactory.create(viewModelProvider2);
			meltaTorOverviewViewModelProvider = new ViewModelProvider(appComponent, this, 1);
			ViewModelProvider viewModelProvider3 = new ViewModelProvider(appComponent, this, 5);
			recentlyVisitedCacheImplProvider = viewModelProvider3;
			recentlyVisitedCacheProvider = ProviderFactory.create(viewModelProvider3);
			meltaTorViewModelProvider = new ViewModelProvider(appComponent, this, 4);
			envPickerViewModelProvider = new ViewModelProvider(appComponent, this, 6);
			filePreviewViewModelProvider = new ViewModelProvider(appComponent, this, 7);
			globalViewModelProvider = new ViewModelProvider(appComponent, this, 8);
			loginViewModelProvider = new ViewModelProvider(appComponent, this, 9);
			ViewModelProvider viewModelProvider4 = new ViewModelProvider(appComponent, this, 11);
			searchRepositoryImplProvider = viewModelProvider4;
			searchRepositoryProvider = ProviderFactory.create(viewModelProvider4);
			searchViewModelProvider = new ViewModelProvider(appComponent, this, 10);
		}

		/**
		 * Maps each view-model class name to its provider. The keys match the name set in
		 * ActivityComponent.getHiltInternalFactoryFactory.
		 */
		@Override
		public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
			// A LinkedHashMap keeps the insertion order, so the entries come back in the order
			// they are put below.
			var mapBuilder = new Object() { final Map<String, Provider<ViewModel>> a = new java.util.LinkedHashMap<>(); };
			mapBuilder.a.put("no.miberio.meltator.viewmodel.BottomSheetMenuViewModel", bottomSheetMenuViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.MeltaTorOverviewViewModel", meltaTorOverviewViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.MeltaTorViewModel", meltaTorViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.EnvPickerViewModel", envPickerViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.FilePreviewViewModel", filePreviewViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.GlobalViewModel", globalViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.LoginViewModel", loginViewModelProvider);
			mapBuilder.a.put("no.miberio.meltator.viewmodel.SearchViewModel", searchViewModelProvider);
			// Returns an unmodifiable view of the map. An empty map would be swapped for
			// Collections.emptyMap.
			return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
		}
	}

	/**
	 * Fragment-scope injector. It fills fields on three fragment types and takes its view-model
	 * factory from the activity component.
	 */
	public static final class FragmentInjector extends NavigationHostBase {
		public final AppComponent appComponent;
		public final ActivityComponent activityComponent;

		public FragmentInjector(AppComponent appComponent, ActivityComponent activityComponent) {
			this.appComponent = appComponent;
			this.activityComponent = activityComponent;
		}

		/**
		 * requireActivity throws IllegalStateException if the fragment is not attached, so this
		 * must be called after the fragment is attached. The FilePreviewer is built on the
		 * fragment's Activity rather than taken from the app-wide filePreviewerProvider.
		 */
		@Override
		public void injectSearchResultListFragment(SearchResultListFragment searchResultListFragment) {
			searchResultListFragment.permissionService = appComponent.permissionHelperProvider.get();
			searchResultListFragment.filePreviewService = new FilePreviewer(searchResultListFragment.requireActivity());
		}

		/**
		 * The PermissionHelper from the app provider goes into a field named overviewListener. The
		 * FilePreviewer is built on the fragment's Activity.
		 */
		@Override
		public void inject(OverviewFragment overviewFragment) {
			overviewFragment.filePreviewer = new FilePreviewer(overviewFragment.requireActivity());
			overviewFragment.overviewListener = appComponent.permissionHelperProvider.get();
		}

		/**
		 * Same two assignments as for SearchResultListFragment: a shared-provider PermissionHelper
		 * and a new FilePreviewer built on the fragment's Activity.
		 */
		@Override
		public void injectMeltaTorFragment(MeltaTorFragment meltaTorFragment) {
			meltaTorFragment.permissionService = appComponent.permissionHelperProvider.get();
			meltaTorFragment.filePreviewService = new FilePreviewer(meltaTorFragment.requireActivity());
		}

		/**
		 * This override and the other no-argument inject overrides below set nothing.
		 */
		@Override
		public void injectFirstOtherFragment() {}

		@Override
		public void injectSecondOtherFragment() {}

		@Override
		public void injectThirdOtherFragment() {}

		@Override
		public void injectFourthOtherFragment() {}

		@Override
		public void injectFifthOtherFragment() {}

		@Override
		public void injectSixthOtherFragment() {}

		@Override
		public void injectSeventhOtherFragment() {}

		/**
		 * Delegates to the activity component, so fragments see the same view-model names but get
		 * a new factory on each call.
		 */
		@Override
		public FactoryBuilder getHiltInternalFactoryFactory() {
			return activityComponent.getHiltInternalFactoryFactory();
		}

		@Override
		public void inject() {}

		@Override
		public void injectMachineOverviewFragment() {}

		@Override
		public void injectPdfViewerFragment() {}

		@Override
		public void injectImageViewerFragment() {}

		@Override
		public void injectDevPickerFragment() {}

		@Override
		public void injectCompanyMeltaTorFragment() {}

		@Override
		public void injectEighthOtherFragment() {}

		@Override
		public void injectNinthOtherFragment() {}

		@Override
		public void injectTenthOtherFragment() {}

		@Override
		public void injectEleventhOtherFragment() {}

		@Override
		public void injectTwelfthOtherFragment() {}

		@Override
		public void injectThirteenthOtherFragment() {}

		@Override
		public void injectFourteenthOtherFragment() {}
	}
}
