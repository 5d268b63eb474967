/*
 * Builds member descriptions from text. parseMethod turns a hex modifier string, colon-separated
 * type and name lists and a return type name into a MethodMember, resolving each name through the
 * declaring class's loader. The parser also creates numbered MemberHandles and the MemberProxy
 * objects that pair a handle with a target and arguments.
 */
package aspect;

import java.util.Hashtable;
import java.util.StringTokenizer;

import aspectj.Formattable;
import aspectj.Reflective;
import lib.reflect.member.MethodFormattable;

public final class SignatureParser {

    /**
     * Class.forName cannot load primitive names such as "int", so resolveClass looks them up here
     * first.
     */
    public static Hashtable PRIMITIVE_TYPES;
    /**
     * Shared empty array for calls that take no extra argument.
     */
    public static Object[]          NO_ARGS;

    static {
        PRIMITIVE_TYPES = new Hashtable();
        PRIMITIVE_TYPES.put("void", Void.TYPE);
        PRIMITIVE_TYPES.put("boolean", Boolean.TYPE);
        PRIMITIVE_TYPES.put("byte", Byte.TYPE);
        PRIMITIVE_TYPES.put("char", Character.TYPE);
        PRIMITIVE_TYPES.put("short", Short.TYPE);
        PRIMITIVE_TYPES.put("int", Integer.TYPE);
        PRIMITIVE_TYPES.put("long", Long.TYPE);
        PRIMITIVE_TYPES.put("float", Float.TYPE);
        PRIMITIVE_TYPES.put("double", Double.TYPE);
        NO_ARGS = new Object[0];
    }

    public String      name;
    public Class       declaringClass;
    /**
     * Index for the next handle; each newHandle call takes the current value and increments it, so
     * the handles from one parser are numbered 0, 1, 2 and so on.
     */
    public int         nextIndex;
    public ClassLoader classLoader;

    /**
     * c must be non-null; its class loader, which is null for bootstrap classes, resolves every
     * type parsed later.
     */
    public SignatureParser(String name, Class c) {
        this.name = name;
        this.declaringClass = c;
        this.nextIndex = 0;
        this.classLoader = c.getClassLoader();
    }
    
    public MethodFormattable parseMethod(String modifiersText, 
                                      String name, 
                                      String declaringClassName, 
                                      String parameterTypeNames, 
                                      String parameterNamesText, 
                                      String exceptionTypeNames,
                                      String returnType) 
    {
        Class declaringClass = resolveClass(declaringClassName, classLoader);
        // Modifiers are hexadecimal, e.g. "9" gives PUBLIC (1) | STATIC (8); text that is not hex
        // throws NumberFormatException.
        int modifiers = Integer.parseInt(modifiersText, 16);

        // Lists are split on ':', e.g. "java.lang.String:int" gives two types, and an empty string
        // gives an empty array.
        StringTokenizer stringTokenizer =
            new StringTokenizer(parameterTypeNames, ":");
        int parameterCount = stringTokenizer.countTokens();
        Class[] parameterTypes = new Class[parameterCount];
        for (int i = 0; i < parameterCount; i++) {
            parameterTypes[i] = resolveClass(stringTokenizer.nextToken(), classLoader);
        }

        stringTokenizer = new StringTokenizer(parameterNamesText, ":");
        parameterCount = stringTokenizer.countTokens();
        String[] parameterNames = new String[parameterCount];
        for (int i = 0; i < parameterCount; i++) {
            parameterNames[i] = stringTokenizer.nextToken();
        }

        stringTokenizer = new StringTokenizer(exceptionTypeNames, ":");
        parameterCount = stringTokenizer.countTokens();
        Class[] exceptionTypes = new Class[parameterCount];
        for (int i = 0; i < parameterCount; i++) {
            exceptionTypes[i] = resolveClass(stringTokenizer.nextToken(), classLoader);
        }

        Class returnTypeClass  = resolveClass(returnType, classLoader);

        return new MethodMember(modifiers,
                                name,
                                declaringClass,
                                parameterTypes,
                                parameterNames,
                                exceptionTypes,
                                returnTypeClass);
    }

    /**
     * Each handle gets the next index and a HandleFactory built from this parser's class and name
     * plus the given kind.
     */
    public Reflective.ReflectiveHandle newHandle(String handleName, Formattable f, int kind) {
        return new MemberProxy.MemberHandle(nextIndex++, handleName, f, new HandleFactory(declaringClass, name, kind));
    }


    public static Reflective createCall(Reflective.ReflectiveHandle handle, Object target, Object arg) {
        return new MemberProxy(handle, target, arg, NO_ARGS);
    }

    public static Reflective createCallWithArg(Reflective.ReflectiveHandle handle, Object target, Object arg, Object extraArg) {
        return new MemberProxy(handle, target, arg, new Object[]{extraArg});
    }

    /**
     * "*" resolves to null, which is printed as "ANONYMOUS"; an unknown name yields
     * ClassNotFoundException.class, so a miss shows up as that class rather than as a thrown
     * error.
     */
    public static Class resolveClass(String typeName, ClassLoader loader) {
        if (typeName.equals("*")) {
            return null;
        }
        Class c = (Class)(PRIMITIVE_TYPES.get(typeName));

        if (c != null) {
            return c;
        } else {
            try {
                // With no loader, Class.forName uses the caller's loader; with a loader, the class
                // is loaded without running its static initializers.
                if (loader == null) {
                    return Class.forName(typeName);
                } else {
                    return Class.forName(typeName, false, loader);
                }
            } catch (ClassNotFoundException e) {
                return ClassNotFoundException.class;
            }
        }
    }
}
