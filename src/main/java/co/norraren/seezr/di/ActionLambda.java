/*
 * Supplies an RxJava Scheduler as a two-argument function of a Koin scope and definition
 * parameters, both of which are ignored. The instance's index alone chooses the scheduler, and
 * FIRST, SECOND and THIRD are shared instances for indices 0, 1 and 2.
 */
package co.norraren.seezr.di;

public final class ActionLambda extends kotlin.jvm.internal.Lambda<io.reactivex.Scheduler> implements kotlin.jvm.functions.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, io.reactivex.Scheduler> {
    public static final ActionLambda SECOND = new ActionLambda(1);
    public static final ActionLambda THIRD = new ActionLambda(2);
    public static final ActionLambda FIRST = new ActionLambda(0);
    public ActionLambda(int index) {
        // Arity 2 matches the Function2 interface this lambda implements.
        super(2);
        this.index = index;
    }
    @Override
    public final io.reactivex.Scheduler invoke(org.koin.core.scope.Scope obj, org.koin.core.parameter.DefinitionParameters obj2){
        // 0 gives Schedulers.io(), 1 gives computation() and 2 gives the Android main thread. Any
        // other index ends in a thrown NullPointerException.
        switch(index){
            case 2:
                return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();

            case 1:
                return io.reactivex.schedulers.Schedulers.computation();

            case 0:
                return io.reactivex.schedulers.Schedulers.io();

            default:
                throw null;
        }
    }

    public final int index;
    
}
