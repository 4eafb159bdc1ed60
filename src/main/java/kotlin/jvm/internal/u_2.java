package kotlin.jvm.internal;

import app.coroutine.ReferenceOwner;

/**
 * Every subclass must also be a ReferenceOwner.PropertyGetter, because invoke casts this to that
 * type.
 */
public abstract class u_2 extends a0_2 implements kl.m_2 {
   public u_2() {
   }

   public u_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public final kl.c_2 computeReflected() {
      return h0_2.a.f(this);
   }

   /**
    * Calling the reference with no arguments reads the property; a subclass that is not a
    * PropertyGetter throws ClassCastException here.
    */
   public final Object invoke() {
      return ((ReferenceOwner.PropertyGetter) this).get();
   }

   public final kl.m_2.a getGetter() {
      return ((kl.m_2)this.getReflected()).getGetter();
   }
}
