/*
 * Resolves a color-state-list resource for a context and caches results below API 23. On API 23
 * and later it asks the context directly. Below that it checks a per-context cache keyed by
 * resource id and evicts an entry whose stored configuration no longer matches. It then resolves
 * the value, and for a value that is not a color int it passes an XML parser and the theme to a
 * helper whose non-null result is cached with the current configuration. Every cache read and
 * write holds the same lock c.
 */
package androidx.appcompat.a.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.N;

import java.util.WeakHashMap;

/**
 * Utility class to get access to framework resources which require version specified wrapping.
 */
@SuppressLint("RestrictedAPI")
public final class AppCompatResources {

    /**
     * Holds one TypedValue per thread for reuse, so concurrent callers never share this scratch
     * object.
     */
    private static final ThreadLocal<TypedValue> a_4 = new ThreadLocal<>();

    /**
     * Per-context cache, guarded by c. The weak keys let an entry disappear once its Context is no
     * longer strongly reachable.
     */
    private static final WeakHashMap<Context, SparseArray<a_2>>
            b = new WeakHashMap<>(0);
    private static final Object c = new Object();

    public static ColorStateList a(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If we're on API 23+, just call getColorStateList
            return context.getColorStateList(resId);
        }

        ColorStateList tint = null;
        synchronized (c) {
            final SparseArray<a_2> entries = b.get(context);
            if (entries != null && entries.size() > 0) {
                final a_2 entry = entries.get(resId);
                if (entry != null) {
                    // An entry counts only if it was cached under a Configuration equal to the
                    // current one. For example, after a rotation the configurations differ, so the
                    // entry is removed and the list is loaded again.
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        tint = entry.a;
                    } else {
                        // If the configuration doesn't match, remove the cached entry
                        entries.remove(resId);
                    }
                }
            }
        }
        if (tint != null) {
            return tint;
        }

        final Resources res = context.getResources();

        TypedValue tv = a_4.get();
        if (tv == null) {
            tv = new TypedValue();
            a_4.set(tv);
        }
        res.getValue(resId, tv, true);

        // Only values outside the color-int range go on to the XML path below.
        final boolean isColorInt = tv.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && tv.type <= TypedValue.TYPE_LAST_COLOR_INT;

        if (!isColorInt) {
            // If it's not a plain color value, try and parse it as a ColorStateList XML
            Resources xmlResources = context.getResources();
            XmlResourceParser xmlResourceParser = xmlResources.getXml(resId);
            try {
                tint = androidx.core.a.b.a.a(xmlResources, xmlResourceParser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }

        if (tint != null) {
            synchronized (c) {
                SparseArray<a_2> entries = b.get(context);
                if (entries == null) {
                    entries = new SparseArray<>();
                    b.put(context, entries);
                }
                // If another thread cached this id after the lookup above, SparseArray.append
                // falls back to put and replaces that entry, so each id keeps one entry.
                entries.append(resId,
                        new a_2(tint, context.getResources().getConfiguration()));
                return tint;
            }
        }

        // Reached for plain color values and whenever the XML path produced no list, so the
        // framework builds the list itself.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getColorStateList(resId) : context.getResources().getColorStateList(resId);
    }

    public static Drawable b(final Context context, final int resId) {
        return N.d().f(context, resId);
    }

    /**
     * Cache entry that pairs a color list (a) with the Configuration (b) in effect when it was
     * loaded. Lookups compare b against the current configuration.
     */
    private static class a_2 {
        final ColorStateList a;
        final Configuration b;

        a_2(ColorStateList colorStateList, Configuration configuration) {
            this.a = colorStateList;
            this.b = configuration;
        }
    }

}
