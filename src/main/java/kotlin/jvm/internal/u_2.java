/*
 * Backs zero-parameter Kotlin property references. computeReflected resolves through
 * Reflection.property0, and getGetter delegates to the reflected property. invoke casts this to
 * ReferenceOwner.PropertyGetter and returns its get result, so a subclass must implement that
 * interface or invoke throws ClassCastException.
 */
package kotlin.jvm.internal;

import app.coroutine.ReferenceOwner;

public abstract class u_2 extends PropertyReference0 implements kotlin.reflect.KProperty0 {
   public u_2() {
   }

   public u_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public final kotlin.reflect.KCallable computeReflected() {
      return Reflection.property0(this);
   }

   public final Object invoke() {
      return ((ReferenceOwner.PropertyGetter) this).get();
   }

   public final kotlin.reflect.KProperty0.Getter getGetter() {
      return ((kotlin.reflect.KProperty0)this.getReflected()).getGetter();
   }
}
