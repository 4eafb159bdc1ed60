/*
 * Backs Kotlin property references taking two receivers, resolved through Reflection.property2.
 * The five-argument constructor drops its receiver argument and passes only owner, name, signature
 * and flags on. getGetter and invoke both go through the reflected KProperty2.
 */
package kotlin.jvm.internal;

public abstract class y_2 extends PropertyReference2 implements kotlin.reflect.KProperty2 {
   public y_2() {
   }

   public y_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(owner, name, signature, flags);
   }

   public final kotlin.reflect.KCallable computeReflected() {
      return Reflection.property2(this);
   }

   /**
    * Both receivers go to the getter in this order.
    */
   public final Object invoke(Object receiver1, Object receiver2) {
      return this.getGetter().call(receiver1, receiver2);
   }

   public final kotlin.reflect.KProperty2.Getter getGetter() {
      return ((kotlin.reflect.KProperty2)this.getReflected()).getGetter();
   }
}
