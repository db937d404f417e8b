/*
 * Helpers shared by the interactor tests: fake builds a java.lang.reflect.Proxy of an interface
 * whose every call goes to one handler, Clock is a TimeProvider whose time the tests move by
 * writing now, and car and page build listing objects through the app's Gson with only the id
 * filled.
 */
package co.norraren.seezr.domain.interactor;

import co.norraren.seezr.domain.TimeProvider;
import co.norraren.seezr.domain.models.GsonProviderKt;
import co.norraren.seezr.domain.models.responses.carlistings.CarListingsPage;
import co.norraren.seezr.domain.models.responses.carlistings.SaleCar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Stand-ins for the backend side of the stores: an interface answered by one handler, a clock, cars. */
final class Fakes {

    /** A null handler makes every call fail. */
    static <T> T fake(Class<T> type, InvocationHandler handler) {
        // Without a handler, any method called on the proxy throws UnsupportedOperationException
        // carrying that method's name.
        InvocationHandler h = handler != null ? handler : (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, h));
    }

    static class Clock implements TimeProvider {
        /**
         * Tests advance time by adding milliseconds to this field.
         */
        long now = 1_700_000_000_000L;
        @Override public int currentYear() { return 2026; }
        @Override public long nowUtcMs() { return now; }
    }

    static SaleCar car(String id) {
        // Parses a JSON object holding only id, so every other SaleCar field is absent from the
        // input.
        return GsonProviderKt.provideGson().fromJson("{\"id\":\"" + id + "\"}", SaleCar.class);
    }

    static CarListingsPage<SaleCar> page(int page, int pages, String... ids) {
        List<SaleCar> cars = new ArrayList<>();
        for (String id : ids) cars.add(car(id));
        // The third argument is 50 for every page built here, and the last is the number of ids
        // passed.
        return new CarListingsPage<>(page, pages, 50, cars, ids.length);
    }
}
