package app.graphql;

import app.flags.Flags;
import app.hilt.HiltInjectable;

public abstract class FragmentEntryPointBase implements Flags.FlagsEntryPoint, dagger.hilt.android.internal.managers.c_2.a_2, HiltInjectable, Initializable {
}
