/*
 * Stand-in for RxRoom of androidx.room:room-rxjava2, which no registry here serves. It holds the three
 * calls the app's generated DAO code makes: a query re-run as a Flowable or Observable each time one of
 * its tables changes (through the database's InvalidationTracker), and a query run once as a Single.
 */
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {
    private RxRoom() {
    }

    /** Emits the query's result now and after every change to one of the tables; a null result emits nothing. */
    public static <T> Flowable<T> createFlowable(RoomDatabase database, boolean inTransaction, String[] tableNames,
                                                 Callable<T> callable) {
        Scheduler scheduler = scheduler(database, inTransaction);
        return Flowable.<Boolean>create(emitter -> {
            InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(true);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(true);
        }, BackpressureStrategy.LATEST).subscribeOn(scheduler).observeOn(scheduler)
                .flatMapMaybe(change -> Maybe.fromCallable(callable));
    }

    /** The Observable form of {@link #createFlowable}. */
    public static <T> Observable<T> createObservable(RoomDatabase database, boolean inTransaction, String[] tableNames,
                                                     Callable<T> callable) {
        return createFlowable(database, inTransaction, tableNames, callable).toObservable();
    }

    /** Runs the query once on subscription; the generated code throws EmptyResultSetException for no row. */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }

    private static Scheduler scheduler(RoomDatabase database, boolean inTransaction) {
        return Schedulers.from(inTransaction ? database.getTransactionExecutor() : database.getQueryExecutor());
    }
}
