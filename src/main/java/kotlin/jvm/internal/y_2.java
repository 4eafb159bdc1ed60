package kotlin.jvm.internal;

public abstract class y_2 extends a0_2 implements kl.o_2 {
   public y_2() {
   }

   public y_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public final kl.c_2 computeReflected() {
      return h0_2.a.h(this);
   }

   /**
    * Casts this to z_2, so every subclass must be one; both receivers go to the getter in this
    * order.
    */
   public final Object invoke(Object receiver1, Object receiver2) {
      return ((z_2)this).getGetter().call(receiver1, receiver2);
   }

   public final kl.o_2.a getGetter() {
      return ((kl.o_2)this.getReflected()).getGetter();
   }
}
