/*
 * Exercises SignatureParser and the member types it builds, with java.lang.Math as the declaring
 * context. It covers parsing a method from colon-separated strings, wrapping it in a handle and a
 * call, caching formatted text per format option, resolving type names, and the message rules of
 * InitializationException.
 */
package aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import aspectj.InitializationException;
import aspectj.Reflective;
import lib.reflect.member.MethodFormattable;

import org.junit.Test;

/** Member signatures: parse, handle, call and their text. */
public class SignatureParserTest {

    private final SignatureParser parser = new SignatureParser("Math.java", Math.class);

    /**
     * The arguments are modifiers, name, declaring type, colon-separated parameter types and
     * names, exceptions and return type. Modifier 9 is public (1) plus static (8), so formats that
     * print modifiers show both.
     */
    private MethodMember max() {
        return (MethodMember) parser.parseMethod("9", "max", "java.lang.Math", "int:int", "a:b", "", "int");
    }

    @Test
    public void parsedMethodReadsAsAnExecutionCall() {
        MethodFormattable member = max();
        Reflective.ReflectiveHandle handle = parser.newHandle("method-execution", member, 0);
        Reflective call = SignatureParser.createCall(handle, null, null);
        assertEquals("execution(int java.lang.Math.max(int, int))", call.toString());
        Reflective withArg = SignatureParser.createCallWithArg(handle, null, null, 1);
        assertEquals(call.toString(), withArg.toString());
        // The extra argument is stored as the proxy's first arg and leaves the call's text
        // unchanged.
        assertEquals(1, ((MemberProxy) withArg).args[0]);
        assertEquals(1, parser.nextIndex);
    }

    @Test
    public void eachFormatHasItsOwnCacheSlot() {
        MethodMember member = max();
        // Called twice, so the SIMPLE slot is read both before and after it is filled; the COMPACT
        // call in between must not overwrite it, which the last line checks.
        assertEquals("Math.max(..)", member.formatCached(FormatOptions.SIMPLE));
        assertEquals("Math.max(..)", member.formatCached(FormatOptions.SIMPLE));
        assertEquals("int java.lang.Math.max(int, int)", member.toString());
        assertEquals("public static int java.lang.Math.max(int, int)", member.formatCached(FormatOptions.COMPACT));
        assertEquals("Math.max(..)", member.formatCached(FormatOptions.SIMPLE));
    }

    @Test
    public void typesResolveAsTheirNamesSay() {
        // A star parameter prints as ANONYMOUS, the unknown return type resolves to
        // ClassNotFoundException instead of failing, and the array descriptor prints as Object[].
        MethodMember member = (MethodMember) parser.parseMethod("1", "sort", "java.util.Arrays",
                "[Ljava.lang.Object;:*", "a:b", "java.io.IOException", "no.such.Type");
        assertSame(ClassNotFoundException.class, member.returnType);
        assertEquals("ClassNotFoundException java.util.Arrays.sort(Object[], ANONYMOUS)", member.toString());
        assertEquals("Arrays.sort(..)", member.format(FormatOptions.SIMPLE));
        // Empty parameter strings give no parameters, so SIMPLE prints () rather than (..).
        MethodMember random = (MethodMember) parser.parseMethod("0", "random", "java.lang.Math", "", "", "", "double");
        assertEquals("Math.random()", random.format(FormatOptions.SIMPLE));
        // The binary name with $ prints with a dot for the nested class.
        assertEquals("Map.Entry", FormatOptions.SIMPLE.formatClassName(java.util.Map.Entry.class, "java.util.Map$Entry", true));
    }

    @Test
    public void initializationExceptionCarriesItsCause() {
        IllegalStateException cause = new IllegalStateException("boom");
        InitializationException withCause = new InitializationException("the cache", cause);
        // With a cause, the message gets a prefix followed by the cause's toString; with a null
        // cause, the given text is the whole message.
        assertEquals("Exception while initializing the cache: " + cause, withCause.getMessage());
        assertSame(cause, withCause.getCause());
        InitializationException plain = new InitializationException("plain", null);
        assertEquals("plain", plain.getMessage());
        assertTrue(plain.getCause() == null);
    }
}
