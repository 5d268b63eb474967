/*
 * Pairs a member handle with a target, an argument and an argument array. Printing a proxy shows
 * the handle's kind name with the member's FULL-format signature. MemberHandle holds that name and
 * the Formattable member it prints.
 */
package aspect;

import java.util.Objects;

import aspectj.Formattable;
import aspectj.Reflective;

public class MemberProxy implements Reflective {
    
    public Reflective.ReflectiveHandle handle;
    public Object target;
    public Object arg;
    public Object[] args;
    
    public MemberProxy(Reflective.ReflectiveHandle handle, Object target, Object arg, Object[] args) {
        this.handle = handle;
        this.target = target;
        this.arg = arg;
        this.args = args;
    }

    @Override
    public final String toString() {
        // handle must be a MemberHandle, or this cast throws ClassCastException.
        return ((MemberHandle) handle).toString();
    }
 
    public static class MemberHandle implements Reflective.ReflectiveHandle {

        public String name;
        public Formattable member;

        public MemberHandle(int i, String name, Formattable f, HandleFactory factory) {
            this.name = name;
            this.member = f;
        }

        @Override
        public final String toString() {
            FormatOptions options = FormatOptions.FULL;
            StringBuffer sb = new StringBuffer();
            String name = this.name;
            Objects.requireNonNull(options);
            // Keeps only the text after the last '-', e.g. "method-call" with member void
            // com.x.Foo.bar(int) prints "call(void com.x.Foo.bar(int))"; member must be an
            // AbstractMember.
            int lastDash = name.lastIndexOf('-');
            if (lastDash != -1) {
                name = name.substring(lastDash + 1);
            }
            return sb.append(name).append("(").append(((AbstractMember) member).formatCached(options)).append(")").toString();
        }
    }    
}
