/*
 * Method description that prints itself as a signature: optional modifiers, then the return type,
 * declaring class, name and parameter list, each part switched on or off by FormatOptions.
 */
package aspect;

import java.lang.reflect.Modifier;
import java.util.Objects;

import lib.reflect.member.MethodFormattable;

public class MethodMember extends ExecutableMember implements MethodFormattable {

    public Class returnType;

    public MethodMember(int modifiers,
                 String name,
                 Class declaringClass,
                 Class[] parameterTypes,
                 String[] parameterNames,
                 Class[] exceptionTypes,
                 Class returnType) {
        super(modifiers,
              name,
              declaringClass,
              parameterTypes,
              parameterNames,
              exceptionTypes);
        this.returnType = returnType;
    }

    @Override
    public String format(FormatOptions options) {
       StringBuffer buf = new StringBuffer();
        int i = modifiers;
        // -1 is the unset value from AbstractMember; throwing null raises a NullPointerException.
        if (i == -1) {
            throw null;
        }
        String s;
        if (options.showModifiers) {
            s = Modifier.toString(i);
            // Modifier.toString gives an empty string for 0, so no stray space is added.
            if (s.length() != 0) {
                s = s + " ";
            }
        } else {
            s = "";
        }
        buf.append(s);
        // The return type is printed only when parameters are, so SIMPLE shows neither.
        if (options.showParams) {
            Class cls = this.returnType;
            Objects.requireNonNull(cls);
            buf.append(options.formatClassName(cls, cls.getName(), options.shortenReturnType));
        }
        if (options.showParams) {
            buf.append(" ");
        }
        Class cls1 = declaringClass;
        Objects.requireNonNull(cls1);
        // The declaring class name is computed once and kept in displayName for later calls.
        if (displayName == null) {
            displayName = cls1.getName();
        }
        buf.append(options.formatClassName(cls1, displayName, options.shortenDeclaringClass));
        buf.append(".");
        String s2 = name;
        Objects.requireNonNull(s2);
        buf.append(s2);
        Class[] clsArr = parameterTypes;
        Class[] clsArr2 = exceptionTypes;
        Objects.requireNonNull(clsArr);
        // Without parameter display, the list collapses to "()" or "(..)"; e.g. SIMPLE gives
        // Foo.bar(..), while COMPACT with modifiers 9 gives public static java.lang.String
        // com.x.Foo.bar(int).
        if (!options.showParams) {
            if (clsArr.length == 0) {
                buf.append("()");
            } else {
                buf.append("(..)");
            }
        } else {
            buf.append("(");
            options.appendTypes(buf, clsArr);
            buf.append(")");
        }
        // Exception types must be non-null, but they are not printed.
        Objects.requireNonNull(clsArr2);
        return buf.toString();
    }
}
