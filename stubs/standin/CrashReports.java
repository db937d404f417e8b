// Stand-in support, no real counterpart: where the stand-in FirebaseCrashlytics records the
// exceptions the app reports, instead of sending them to Crashlytics.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReports {

    private final List<Throwable> recorded = new ArrayList<>();

    private CrashReports() {
    }

    public static CrashReports get() {
        return AppScoped.get(CrashReports.class, CrashReports::new);
    }

    public synchronized void record(Throwable throwable) {
        recorded.add(throwable);
    }

    /** The recorded exceptions, oldest first. */
    public synchronized List<Throwable> recorded() {
        return Collections.unmodifiableList(new ArrayList<>(recorded));
    }
}
