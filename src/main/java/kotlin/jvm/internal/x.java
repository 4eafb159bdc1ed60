package kotlin.jvm.internal;

public class x extends w_2 {
   public x(kl.f_2 container, String name, String signature) {
      // Flags are 1 when the container is not a kl.d_2 and 0 when it is; no receiver is bound.
      super(d_2.NO_RECEIVER, ((e_2)container).b(), name, signature, !(container instanceof kl.d_2) ? 1 : 0);
   }

   public x(Class owner, String name, String signature, int flags) {
      super(d_2.NO_RECEIVER, owner, name, signature, flags);
   }

   public x(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   /**
    * Every read goes through the reflected getter with the given receiver.
    */
   public Object get(Object receiver) {
      return this.getGetter().call(receiver);
   }
}
