/*
 * Implements ResourceProvider over an Android Context, backing only the two string lookups with
 * Context.getString. Every styling, dimension, colour and integer method throws
 * UnsupportedOperationException, so a caller that reaches one fails at once.
 */
package co.norraren.seezr.presentation.utils;

import android.content.Context;

/** Test stand-in for AndroidResourceProvider (not in the build yet): strings from the app's resources. */
public class ContextResourceProvider implements ResourceProvider {

    private final Context context;

    public ContextResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int stringRes) {
        return context.getString(stringRes);
    }

    @Override
    public String formatString(int stringResId, Object... formatArgs) {
        // The format arguments go to Context.getString, which fills them into the string resource
        // as String.format does.
        return context.getString(stringResId, formatArgs);
    }

    @Override
    public CharSequence styleWithColor(CharSequence text, int colorRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence boldText(CharSequence text) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CharSequence formatHtml(int stringResId, Object... formatArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getThemeDimension(int dimenAttr) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getDimension(int dimenRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getColor(int colorRes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getInt(int intRes) {
        throw new UnsupportedOperationException();
    }
}
