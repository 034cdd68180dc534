/*
 * Looks up Throwable.addSuppressed(Throwable) by reflection once, when the class loads, and keeps
 * it in addSuppressedMethod. The field stays null if no public method matches.
 */
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public abstract class ThrowableReflection {
   public static final Method addSuppressedMethod;

   static {
      // getMethods returns only public methods, including inherited ones.
      Method[] methods = Throwable.class.getMethods();

      methods.getClass();
      int count = methods.length;
      int index = 0;

      Method found;
      boolean matches;
      while(true) {
         // found is reset on each pass, so running off the end of the array leaves it null.
         found = null;
         if(index >= count) {
            break;
         }

         Method method = methods[index];
         if(Intrinsics.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            parameterTypes.getClass();
            Object parameterType;
            // Only a one-parameter overload whose parameter is exactly Throwable counts; any other
            // arity gives null and fails the check.
            if(parameterTypes.length == 1) {
               parameterType = parameterTypes[0];
            } else {
               parameterType = null;
            }

            if(Intrinsics.areEqual(parameterType, Throwable.class)) {
               matches = true;
            } else {
               matches = false;
            }

            if(matches) {
               found = method;
               break;
            }
         }

         ++index;
      }

      addSuppressedMethod = found;
      count = methods.length;

      // getSuppressed is looked up, but the result is not kept
      for(index = 0; index < count; ++index) {
         if(Intrinsics.areEqual(methods[index].getName(), "getSuppressed")) {
            matches = true;
         } else {
            matches = false;
         }

         if(matches) {
            break;
         }
      }

   }
}
