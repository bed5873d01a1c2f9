/*
 * Acts as the fragment-level component type, combining Hilt's fragment component with the
 * injectors and entry points of the app's screens, menus and viewers, plus the view-model factory
 * entry point.
 */
package app.graphql;

import app.about.AboutInjector;
import app.meltator.menu.CompanyMeltaTorEntryPoint;
import app.meltator.menu.DevPickerEntryPoint;
import app.meltator.menu.ImageViewerEntryPoint;
import app.meltator.menu.BottomSheetMenuEntryPoint;
import app.meltator.menu.PdfViewerEntryPoint;
import app.meltator.overview.MachineFragmentInjector;
import app.meltator.overview.OverviewFragmentInjector;
import app.meltator.overview.ProjectFragmentInjector;
import app.documents.DocumentsInjector;
import app.favorites.FavoritesInjector;
import app.folders.FolderInjector;
import dagger.hilt.internal.GeneratedComponent;
import app.hiltviewmodel.HiltViewModelProviders;
import app.login.LoginComponent;
import app.profile.ProfileInjector;
import app.search.ui.SearchInjector;
import app.search.ui.SearchResultsInjector;
import app.settings.SettingsInjector;

public abstract class NavigationHostBase implements HiltViewModelProviders.FactoryEntryPoint, GeneratedComponent, dagger.hilt.android.components.FragmentComponent, BottomSheetMenuEntryPoint, CompanyMeltaTorEntryPoint, DevPickerEntryPoint, ImageViewerEntryPoint, PdfViewerEntryPoint, DocumentsInjector, FolderInjector, LoginComponent, SettingsInjector, MachineFragmentInjector, OverviewFragmentInjector, ProjectFragmentInjector, ProfileInjector, SearchInjector, SearchResultsInjector, FavoritesInjector, AboutInjector {
    public abstract HiltViewModelProviders.FactoryBuilder getHiltInternalFactoryFactory();

    @Override
    public HiltViewModelProviders.FactoryBuilder getFactoryBuilder() {
        return getHiltInternalFactoryFactory();
    }
}
