package co.norraren.seezr.di;

public final class ActionLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2<k.a.b.l.a, k.a.b.i.a, g.a.z> {
    public static final ActionLambda SECOND = new ActionLambda(1);
    public static final ActionLambda THIRD = new ActionLambda(2);
    public static final ActionLambda FIRST = new ActionLambda(0);
    public ActionLambda(int index) {
        super(2);
        this.index = index;
    }
    @Override
    public final Object invoke(Object obj, Object obj2){
        // Index chooses which no-argument call the shared instance returns. Both arguments are
        // ignored, and any index outside 0 to 2 throws NullPointerException.
        switch(index){
            case 2:
                return g.a.F.b.a.a();

            case 1:
                return g.a.N.a.a();

            case 0:
                return g.a.N.a.b();

            default:
                throw null;
        }
    }

    public final int index;
    
}
