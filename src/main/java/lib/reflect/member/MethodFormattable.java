/*
 * Marker subtype of Formattable for method descriptions; MethodMember implements it.
 */
package lib.reflect.member;

import aspectj.Formattable;

public abstract interface MethodFormattable extends Formattable
{
}
