package kotlin.jvm.internal;

public class x extends w_2 {
   public x(kotlin.reflect.KDeclarationContainer container, String name, String signature) {
      // Flags are 1 when the container is not a KClass and 0 when it is; no receiver is bound.
      super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer)container).getJClass(), name, signature, !(container instanceof kotlin.reflect.KClass) ? 1 : 0);
   }

   public x(Class owner, String name, String signature, int flags) {
      super(CallableReference.NO_RECEIVER, owner, name, signature, flags);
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
