package app.graphql;

import app.hilt.HiltInjectable;
import app.retained.RetainedComponent;

public abstract class ActivityComponentsBase implements RetainedComponent, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, HiltInjectable {
}
