package kotlin.jvm.internal;

public abstract class w_2 extends a0_2 implements kl.n_2 {
   public w_2() {
   }

   public w_2(Object receiver) {
      super(receiver);
   }

   public w_2(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public kl.c_2 computeReflected() {
      return h0_2.a.g(this);
   }

   /**
    * Invoking the reference with a receiver is the same as reading the property on that receiver.
    */
   public Object invoke(Object receiver) {
      return this.get(receiver);
   }

   /**
    * Delegate and getter both come from the reflected object rather than from this class.
    */
   public Object getDelegate(Object receiver) {
      return ((kl.n_2)this.getReflected()).getDelegate(receiver);
   }

   public kl.n_2.a getGetter() {
      return ((kl.n_2)this.getReflected()).getGetter();
   }
}
