/*
 * Starts the real app under Robolectric, which starts Koin, then asks the root scope once for
 * every registered definition. Failures are collected instead of stopping at the first, so one run
 * reports every definition that can't be built.
 */
package co.norraren.seezr.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's Application starts Koin with AppModules; every definition of the graph is created once. */
@RunWith(RobolectricTestRunner.class)
public class KoinGraphTest {

    @After
    public void stop() {
        // Without this, Koin would still be running when the next test's application tried to
        // start it.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void everyDefinitionResolves() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET); // granted on install
        Scope root = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        List<String> failures = new ArrayList<>();
        int created = 0;
        for (BeanDefinition<?> definition : root.get_scopeDefinition().getDefinitions()) {
            try {
                // Each definition is resolved by its primary type and qualifier, with an empty
                // parameter list.
                root.get(definition.getPrimaryType(), definition.getQualifier(), () -> new DefinitionParameters(new ArrayList<>()));
                created++;
            } catch (RuntimeException | LinkageError e) {
                failures.add(definition + ": " + e);
            }
        }
        // Comparing with an empty list prints every failure in the assertion message; the count
        // then guards against a graph that is empty or barely loaded.
        assertEquals(new ArrayList<String>(), failures);
        assertTrue(created > 100);
    }
}
