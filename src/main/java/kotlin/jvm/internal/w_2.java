/*
 * Backs single-receiver Kotlin property references. invoke(receiver) forwards to get, which
 * subclasses provide. Delegate and getter lookups go through the KProperty1 that
 * Reflection.property1 produces, which getReflected resolves when first needed.
 */
package kotlin.jvm.internal;

public abstract class w_2 extends PropertyReference1 implements kotlin.reflect.KProperty1 {
   public w_2() {
   }

   public w_2(Object receiver) {
      super(receiver);
   }

   public w_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public kotlin.reflect.KCallable computeReflected() {
      return Reflection.property1(this);
   }

   public Object invoke(Object receiver) {
      return this.get(receiver);
   }

   public Object getDelegate(Object receiver) {
      return ((kotlin.reflect.KProperty1)this.getReflected()).getDelegate(receiver);
   }

   public kotlin.reflect.KProperty1.Getter getGetter() {
      return ((kotlin.reflect.KProperty1)this.getReflected()).getGetter();
   }
}
