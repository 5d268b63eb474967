/*
 * Extends AbstractMember with the parameter and exception types of a member that takes arguments,
 * and passes the modifiers, name and declaring class to the base.
 */
package aspect;

public abstract class ExecutableMember extends AbstractMember
{
    public Class[]           parameterTypes;
    public Class[]           exceptionTypes;

    public ExecutableMember(int modifiers, 
                            String name, 
                            Class declaringClass, 
                            Class[] parameterTypes, 
                            String[] parameterNames,
                            Class[] exceptionTypes)
    {
        super(modifiers, name, declaringClass);
        this.parameterTypes = parameterTypes;
        this.exceptionTypes = exceptionTypes;
    }   
}
