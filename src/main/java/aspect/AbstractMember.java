/*
 * Base for reflected members that format themselves as text and cache the result for each
 * FormatOptions kind. formatCached keeps up to three strings, one slot for each kind 0–2, in a
 * SoftCache behind a SoftReference, so the garbage collector may drop them at any time. toString
 * prints the FULL format, and subclasses supply format.
 */
package aspect;

import java.lang.ref.SoftReference;

import aspectj.Formattable;

public abstract class AbstractMember implements Formattable
{
    /**
     * -1 means unset; MethodMember.format throws a NullPointerException on it.
     */
    public int       modifiers = -1;
    public String    name;
    public Class     declaringClass;
    public String    displayName;

    /**
     * Static and shared by all members: if creating a cache fails once, caching stays off for
     * every member from then on.
     */
    public static boolean useCache = true;
    public ClassLoader classLoader = null;
    public CacheStore cache;
    
    public AbstractMember(int modifiers, String name, Class declaringClass) {
        this.modifiers = modifiers;
        this.name = name;
        this.declaringClass = declaringClass;
    }

    public String formatCached(FormatOptions options) {
        String result = null;
        if (useCache) {
            // On the first call the cache is only created, not read, so the string is formatted
            // and then stored below.
            if (cache == null) {
                try {
                    cache = new SoftCache();
                } catch (Throwable t) {
                    useCache = false;
                }
            } else {           
                int kind = options.kind;
                String[] values = (String[])((SoftCache) cache).values.get();
                result = values != null ? values[kind] : null;
            }
        }          
        if (result == null) {
            result = format(options);
        }          
        if (useCache) {
            int kind = options.kind;
            SoftCache softCache = (SoftCache) cache;
            String[] values = (String[])softCache.values.get();
            // The SoftReference may have been cleared, so a fresh three-slot array is made;
            // options.kind must be 0, 1 or 2, or this store throws ArrayIndexOutOfBoundsException.
            if (values == null) {
                values = new String[3];
                softCache.values = new SoftReference(values);
            }
            values[kind] = result;
        }          
        return result;
    }

    @Override
    public final String toString() {
        return formatCached(FormatOptions.FULL);
    }

    public abstract String format(FormatOptions options);
    
    public static interface CacheStore {
    }
    
    public static final class SoftCache implements CacheStore {
        public SoftReference values;
        public SoftCache() {
            this.values = new SoftReference(new String[3]);
        }
    }
    
}
